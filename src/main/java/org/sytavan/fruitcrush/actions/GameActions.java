/*
 * Builds scene2d actions shared by actors: a score label that grows and then flies to a point, a
 * falling tile that squashes as it moves, and a link line that grows from zero height. Each call
 * returns a new Action for the caller to add, and only the last method reads its actor argument.
 */
package org.sytavan.fruitcrush.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 游戏中通用的动作
 */
public class GameActions {
	/**
	 * 分数文字放大后飞到分数栏的 point 处
	 */
	public static Action fontRemoveAction(Actor actor, Vector2 point) {
		// Takes 0.7 s in all: 0.2 s growing to 1.5, then 0.5 s accelerating (pow2In) until the
		// actor's bottom-left corner is at point.
		return Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),
				Actions.moveTo(point.x, point.y, 0.5f, Interpolation.pow2In));
	}

	/**
	 * 图块下落到 (x, y)：下落时竖向压扁，落地时恢复原大小
	 */
	public static Action moveActionToScaleV(Actor actor, float x, float y, float duration) {
		// The squash covers the first half of duration and the recovery the second half. For
		// example, 0.4 gives 0.2 s easing to 1 x 0.9, then 0.2 s back to 1 x 1, while the move
		// runs the whole 0.4 s.
		return Actions.parallel(Actions.moveTo(x, y, duration),
				Actions.sequence(Actions.scaleTo(1f, 0.9f, duration / 2), Actions.scaleTo(1f, 1f, duration / 2)));
	}

	/**
	 * 连线竖向从 0 伸展到原高度，横向缩放保持不变
	 */
	public static Action sleepScaleForVertical(Actor actor, float duration) {
		float scaleX = actor.getScaleX();
		// The first scaleTo has no duration, so the height collapses at once, and keeping scaleX
		// preserves any horizontal stretch the line already has.
		return Actions.sequence(Actions.scaleTo(scaleX, 0f), Actions.scaleTo(scaleX, 1f, duration));
	}
}
