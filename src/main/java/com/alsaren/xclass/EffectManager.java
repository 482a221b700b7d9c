/*
 * Keeps a pool of SpriteEffect animations shared through getInstance. Each addOneEffect call
 * reuses a hidden effect before allocating a new one, and only visible effects are drawn. clearRes
 * releases the effects and the shared instance.
 */
package com.alsaren.xclass;

import com.alsaren.sprite.SpriteEffect;

import javax.microedition.lcdui.Graphics;

public class EffectManager {

	private static EffectManager instance = null;
	private SpriteEffect effectComponents[] = null;
	private int nGameComponents = 0;// 用于游戏的组件实际存在的数量

	public EffectManager() {
		// Starts with four slots and grows four at a time, so 5 effects need an 8-slot array.
		effectComponents = new SpriteEffect[4];
	}

	public void clearRes() {
		// Dropping the shared reference makes the next getInstance start from an empty pool.
		instance = null;

		int i = nGameComponents;
		while (--i >= 0) {
			effectComponents[i].clearRes();
			effectComponents[i] = null;
		}
	}

	public static EffectManager getInstance() {
		if (null == instance) {
			instance = new EffectManager();
		}
		return instance;
	}

	public void addOneEffect(int posx, int posy, int type, boolean isFaceright) {
		SpriteEffect effect = null;
		int i = nGameComponents;
		while (--i >= 0) {
			effect = effectComponents[i];
			// An effect whose bVisible is false is free and takes the new position, type and
			// facing.
			if (!effect.bVisible) {

				effect.setEffectAtPos(posx, posy, type, isFaceright);
				return;
			}
		}
		effect = new SpriteEffect();
		effect.setEffectAtPos(posx, posy, type, isFaceright);
		addImp(effect, nGameComponents);
	}

	private void addImp(SpriteEffect effect, int index) {
		if (nGameComponents == effectComponents.length) {
			SpriteEffect[] newcomponents = new SpriteEffect[nGameComponents + 4];
			System.arraycopy(effectComponents, 0, newcomponents, 0, nGameComponents);
			System.arraycopy(effectComponents, index, newcomponents, index + 1, nGameComponents - index);
			effectComponents = newcomponents;
		} else {
			System.arraycopy(effectComponents, index, effectComponents, index + 1, nGameComponents - index);
		}
		effectComponents[index] = effect;
		nGameComponents++;
	}

	public void render(Graphics g) {
		if (nGameComponents > 0) {
			int i = nGameComponents;
			while (--i >= 0) {
				SpriteEffect com = effectComponents[i];

				if (com.bVisible) {
					com.render(g);
				}

			}
		}
	}
}
