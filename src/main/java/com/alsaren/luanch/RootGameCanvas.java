/*
 * Abstract base canvas that keeps frame timing and the shared key slot for game screens. The
 * constructor records the screen size and starts the clock; each run() measures elapsed time into
 * fDeltaTime and fSumTime, which EveryMilliSecond() checks for interval boundaries. Subclasses
 * supply clearResource() and keyPressedImp().
 */
package com.alsaren.luanch;

import javax.microedition.lcdui.Screen;

import org.loon.framework.android.game.core.input.LFlickerListener;

public abstract class RootGameCanvas extends Screen implements LFlickerListener{

	protected final  long   totalMemory = Runtime.getRuntime().totalMemory();	//创建时的堆内存总量

	// 是否显示调试日志
	public static boolean isShowDebugLog = false;
	
	public abstract void clearResource();
	
	protected abstract void keyPressedImp(int keyCode);
	
	public static int ScreenWidth; // 画布宽
	public static int ScreenHeight; // 画布高

	/**
	 * Static, so one pending key is shared by all canvases; 0 means none.
	 */
	public static int iCurrentKeyCode=0;// 当前的按键Code
	
	public static float fSumTime=0f;
	public static float fDeltaTime=0f;
	
	public int curFrameRunTime;
	
	public boolean isPlay;				// 线程开始标志
	
	int lFrameDeltaTime;
	int lLastFrameTime;
	int iFrameNeedToPaint=1;
	public int everyFrameRreshTime;
	
	//判断本帧是否跨过了指定毫秒数的整数倍
	public static final boolean EveryMilliSecond(int numberOfMsToCheck)
	{
		// Example: interval 10000, fSumTime 10.02 and delta 0.033 give 9987/10000=0 against
		// 10020/10000=1, so true.
		return (int)(fSumTime*1000f-fDeltaTime*1000f)/numberOfMsToCheck != (int)(fSumTime*1000f)/numberOfMsToCheck;
	}
	
	public  RootGameCanvas() {

		ScreenWidth = this.getWidth();
		ScreenHeight = this.getHeight();
		System.out.print(ScreenHeight );
		System.out.print(ScreenWidth);
		everyFrameRreshTime=33;
		// Starting here makes the first run() measure from construction.
		start();
	}

	/**
	 * 开始控制循环
	 */
	public void start() {
		isPlay = true;
		lLastFrameTime = (int) System.currentTimeMillis();
	}

	/**
	 * 重新开始循环
	 */
	public void reStart() {
		isPlay = true;
	}

	/**
	 * 停止循环
	 */
	public void stop() {
		isPlay = false;
	}

	/**
	 * 逻辑运算
	 */
	public void run() {

		if (isPlay) {

			// stop() freezes the clock; reStart() does not reset lLastFrameTime, so the first
			// delta afterwards includes the pause.
			lFrameDeltaTime = (int) (System.currentTimeMillis() - lLastFrameTime);
			lLastFrameTime = (int) System.currentTimeMillis();

			fDeltaTime = lFrameDeltaTime * 0.001f;
			fSumTime += fDeltaTime;
			
			iFrameNeedToPaint++;

			// 定时做一次内存回收
			if(this.EveryMilliSecond(10000))
			{
				// Runs about once per 10 s of accumulated run time.
				System.gc();
			}
		}
	}
}
