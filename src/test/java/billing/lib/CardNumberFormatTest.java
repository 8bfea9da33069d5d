package billing.lib;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Card numbers are grouped as they are typed: Amex 4-6-5, others 4-4-4-4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardNumberFormatTest {

	private static String type(String digits) {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.addTextChangedListener(new CardNumberFormatter(' ', new GroupFormat[] {
				new AmexFormat(null, new int[] { 4, 6, 5 }), new GroupFormat(4, 4) }));
		for (char c : digits.toCharArray()) {
			field.getText().append(c);
		}
		return field.getText().toString();
	}

	@Test
	public void numbersAreGroupedByCardType() {
		assertEquals("4111 1111 1111 1111", type("4111111111111111"));
		assertEquals("3782 822463 10005", type("378282246310005"));
	}
}
