package com.lanveria.login;

import static org.junit.Assert.assertEquals;

import com.lanveria.constants.PHPCMDConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login method's name selects its server set in PHPCMDConstants. */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodTest {

	@Before
	public void noLocalServer() {
		System.clearProperty(PHPCMDConstants.PHP_URL_SETTING);
	}

	@After
	public void backToDefault() {
		PHPCMDConstants.init(LoginMethod.FB_TL);
	}

	@Test
	public void eachMethodSelectsItsOwnServerSet() {
		PHPCMDConstants.init(LoginMethod.FANTI);
		assertEquals(PHPCMDConstants.FANTI_URL, PHPCMDConstants.CURRENT_URL);
		assertEquals(PHPCMDConstants.FANTI_DATA, PHPCMDConstants.CURRENT_DATA);
		assertEquals(PHPCMDConstants.FANTI_SID, PHPCMDConstants.CURRENT_SID);

		PHPCMDConstants.init(LoginMethod.FB_TL);
		assertEquals(PHPCMDConstants.FB_TL_URL, PHPCMDConstants.CURRENT_URL);
		assertEquals(PHPCMDConstants.FB_TL_SID, PHPCMDConstants.CURRENT_SID);
	}
}
