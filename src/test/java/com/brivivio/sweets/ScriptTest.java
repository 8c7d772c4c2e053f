/*
 * Checks the CSV scripts the splash loads. A missing file gives an empty script, and a simulated
 * play-through, starting from the default points, makes every sweet kind from 1 to 19 and uses 15
 * distinct foods.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.BASE.ScriptSweets;

/** The CSV scripts as the splash loads them, and the data they hold. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest extends GameTestBase {
	@Test
	public void aMissingScriptIsEmpty() {
		launch();
		final ScriptSweets script = new ScriptSweets("csv/none.csv");
		assertEquals(0, script.getScriptCnt());
		assertNull(script.getNumberScriptData(1));
	}

	@Test
	public void playingUnlocksEveryRecipeAndUsesEveryFood() {
		launchToField();
		final ScriptSweets script = Global._heroScript;
		final Set<Integer> foods = new HashSet<Integer>();
		final boolean[] made = new boolean[20];
		int total = _DEFINE.DEFAULT_POINT_COUNT;
		// Makes passes until one of them unlocks nothing. A kind unlocks once the running total
		// reaches condition1 and its condition2 kind, if nonzero, is already made. Each unlock
		// adds VEGE_DISPLAY_GENERATE_MAX times its getPoint to the total.
		for (boolean more = true; more; ) {
			more = false;
			for (int kind = 1; kind < 20; kind++) {
				final ScriptDataSweets sd = script.getScriptData(kind);
				assertEquals(kind, sd.number);
				if (!made[kind] && sd.condition1 <= total && (sd.condition2 == 0 || made[sd.condition2])) {
					made[kind] = more = true;
					total += _DEFINE.VEGE_DISPLAY_GENERATE_MAX * sd.getPoint;
					// apeendMaterial holds food numbers joined by '+'; each one is looked up in
					// the food script and its number is collected in the set.
					for (String food : sd.apeendMaterial.split("\\+")) {
						foods.add(Global._foodScript.getNumberScriptData(Integer.valueOf(food)).number);
					}
				}
			}
		}
		for (int kind = 1; kind < 20; kind++) {
			assertTrue("kind " + kind, made[kind]);
		}
		assertEquals(15, foods.size());
	}
}
