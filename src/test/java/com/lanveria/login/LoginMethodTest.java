package com.lanveria.login;

import static org.junit.Assert.assertEquals;

import com.lanveria.constants.PHPCMDConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A login method's name selects its server set in PHPCMDConstants. The setting lanveria.php.url (surefire's argLine)
 * stays pointed at this machine, so the data file of each set is fetched from there too.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodTest {

	@After
	public void backToDefault() {
		PHPCMDConstants.init(LoginMethod.FB_TL);
	}

	@Test
	public void eachMethodSelectsItsOwnServerSet() {
		String local = System.getProperty(PHPCMDConstants.PHP_URL_SETTING);
		String base = local.substring(0, local.lastIndexOf("/api/") + 1);

		PHPCMDConstants.init(LoginMethod.FANTI);
		assertEquals(local, PHPCMDConstants.CURRENT_URL);
		assertEquals(base + "data/system_th.gz", PHPCMDConstants.CURRENT_DATA);
		assertEquals(PHPCMDConstants.FANTI_SID, PHPCMDConstants.CURRENT_SID);

		PHPCMDConstants.init(LoginMethod.FB_TL);
		assertEquals(base + "data/system_tl.gz", PHPCMDConstants.CURRENT_DATA);
		assertEquals(PHPCMDConstants.FB_TL_SID, PHPCMDConstants.CURRENT_SID);
	}
}
