package org.sytavan.fruitcrush;

import com.badlogic.gdx.Input;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.sytavan.fruitcrush.actor.ObstacleActor;
import org.sytavan.fruitcrush.actor.TileActor;
import org.sytavan.fruitcrush.screen.PlayScreen;

/**
 * Starts the game as the device would, through GameHost, and plays the steps read from standard
 * input, one a line: "tap X Y", "drag X1 Y1 X2 Y2 ...", "key BACK", "wait SECONDS". After the start
 * and after each step it prints the screen shown, and on the play screen its STATUS, score and
 * board.
 */
public class Play {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Session.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void play() throws Exception {
			GameHost host = new GameHost();
			host.frame();
			print(host);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null;) {
				String[] words = line.trim().split("\\s+");
				switch (words[0]) {
				case "tap":
					host.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
					break;
				case "drag":
					int[] points = new int[words.length - 1];
					for (int i = 0; i < points.length; i++) points[i] = Integer.parseInt(words[i + 1]);
					host.drag(points);
					break;
				case "key":
					host.key(words[1].equals("BACK") ? Input.Keys.BACK : Input.Keys.valueOf(words[1]));
					break;
				case "wait":
					host.waitSeconds(Float.parseFloat(words[1]));
					break;
				default:
					if (!words[0].isEmpty()) System.out.println("unknown step: " + line);
					continue;
				}
				print(host);
			}
		}

		private static void print(GameHost host) {
			Object screen = host.game.getScreen();
			StringBuilder out = new StringBuilder(screen.getClass().getSimpleName());
			if (screen instanceof PlayScreen) {
				PlayScreen play = (PlayScreen) screen;
				out.append(" STATUS ").append(play.STATUS).append(" score ").append(play.scoreNum);
				for (int y = 7; y >= 0; y--) {
					out.append('\n');
					for (int x = 0; x < 7; x++) out.append(mark(play.tileActors[x][y]));
				}
			}
			System.out.println(out);
		}

		/** The tile's kind, or . empty, # obstacle, * ice, G goods. */
		private static char mark(TileActor tile) {
			if (tile == null || tile.isDeath) return '.';
			if (tile instanceof ObstacleActor) return '#';
			if (tile.isLock()) return '*';
			if (tile.getIsGoods()) return 'G';
			return (char) ('0' + tile.mImageId);
		}
	}
}
