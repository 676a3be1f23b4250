/*
 * Checks GameUtil.vectorToPoint at the grid's edge: inside gives cell (0, 0), outside on either
 * axis gives (-1, -1).
 */
package org.sytavan.fruitcrush.util;

import static org.junit.Assert.*;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameUtilTest {
	@Test
	public void aPointLeftOfOrBelowTheGridIsNoCell() {
		assertEquals(new Point(0, 0), GameUtil.vectorToPoint(new Vector2(250, 450)));
		// x 200 lies left of the grid, y 420 below it.
		assertEquals(new Point(-1, -1), GameUtil.vectorToPoint(new Vector2(200, 600)));
		assertEquals(new Point(-1, -1), GameUtil.vectorToPoint(new Vector2(600, 420)));
	}
}
