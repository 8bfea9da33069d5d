package com.lanveria.androidmarkettaiyuroyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.res.Resources;

/** R, made by aapt from res/, keeps every value that the holder classes give, and Robolectric resolves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePinningTest {

	private static final Object[][] HOLDERS = {
			{ IdRes.class, "id" }, { StringRes.class, "string" }, { DrawableRes.class, "drawable" },
			{ LayoutRes.class, "layout" }, { AnimRes.class, "anim" }, { ColorRes.class, "color" },
			{ StyleIds.class, "style" }, { RawRes.class, "raw" }, { ArrayRes.class, "array" },
			{ XmlIds.class, "xml" }, { DimenRes.class, "dimen" } };

	@Test
	public void holderConstantsAreTheResourceIds() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Object[] holder : HOLDERS) {
			for (Field f : ((Class<?>) holder[0]).getFields()) {
				int id = f.getInt(null);
				assertEquals(f.getName(), id, Class.forName(R.class.getName() + "$" + holder[1]).getField(f.getName()).getInt(null));
				assertEquals(f.getName(), holder[1], res.getResourceTypeName(id));
				checked++;
			}
		}
		assertTrue(checked > 5000);
	}
}
