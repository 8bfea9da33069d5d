/*
 * Supplies fixed sizes and positions for panels, buttons, marks and text, each computed once at
 * class initialization by passing a base value through NumberUtil.scaleWidth or scaleHeight. Most
 * values are private and read through getters; the rest are public fields. Four setters let
 * callers replace the button size and two of the button positions after start-up. setPaint applies
 * the shared text style to a caller's Paint. Initializers run top to bottom, which matters for the
 * uiStep values built on uiBaseF.
 */
package com.dorraro.config.land;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.SignalLevelConfig;

/**
 * Screen-scaled layout values for buttons, marks and text, plus the shared text paint style.
 */
public class InfoLayout {

    /**
     * The three panel values are final, so unlike the other fields here they cannot be reassigned
     * after class initialization.
     */
    public static final int panelWidthConst = NumberUtil.scaleWidth(400);
    public static final int panelHeightConst = NumberUtil.scaleHeight(240);
	public static final int panelInsetConst = NumberUtil.scaleHeight(30);
	

    /**
     * The setters store the value exactly as given, with no scaling, and replace the scaled
     * default; the matching getter then returns whatever was set last.
     */
    public static void setButtonHeight(int buttonHeight) {
        InfoLayout.buttonHeight = buttonHeight;
    }

    /**
     * Writes buttonPosD, the field that getButtonPosD returns; buttonPosZ and buttonPosA have no
     * setter and keep their defaults.
     */
    public static void setButtonPosition(int buttonPosition) {
        InfoLayout.buttonPosD = buttonPosition;
    }

    /**
     * Writes buttonPosE, which is read back through getButtonPosE.
     */
    public static void setButtonPositionX(int buttonPositionX) {
        InfoLayout.buttonPosE = buttonPositionX;
    }

    public static void setButtonWidth(int buttonWidth) {
        InfoLayout.buttonWidth = buttonWidth;
    }
	
    private static int uiInsetH=NumberUtil.scaleWidth(0);
    private static int uiInsetI=NumberUtil.scaleHeight(10);
    
    private static int uiInsetJ=NumberUtil.scaleWidth(0);
    
	private static int uiSizeM = NumberUtil.scaleHeight(420);
	private static int uiSizeN = NumberUtil.scaleWidth(300); 
	
	private static int uiSizeO = NumberUtil.scaleHeight(280);
	private static int uiSizeP = NumberUtil.scaleWidth(0);
	
	private static int uiSizeQ = NumberUtil.scaleHeight(370);
	
	/**
	 * These are only defaults: buttonWidth, buttonHeight, buttonPosD and buttonPosE can be
	 * replaced at run time by the setters above.
	 */
	private static int buttonWidth = NumberUtil.scaleWidth(190);
	private static int buttonHeight = NumberUtil.scaleHeight(145);
	
	private static int buttonGapV = NumberUtil.scaleWidth(220);
	private static int buttonGapW = NumberUtil.scaleHeight(195);
	
	private static int buttonPosZ = NumberUtil.scaleWidth(333);
	private static int buttonPosA = NumberUtil.scaleHeight(203);
	
	private static int buttonPosD =  NumberUtil.scaleWidth(257);
	private static int buttonPosE =  NumberUtil.scaleHeight(200);
	
	public static int uiFlagR=NumberUtil.scaleWidth(5);
	public static int uiFlagS= NumberUtil.scaleHeight(310);
	
	private static int uiMarkF =  NumberUtil.scaleWidth(6);
	private static int uiMarkG= NumberUtil.scaleHeight(17);
	private static int uiMarkH= NumberUtil.scaleWidth(705);
	private static int uiMarkI= NumberUtil.scaleHeight(10);
	private static int uiMarkJ= NumberUtil.scaleWidth(19);
	private static int uiMarkK= NumberUtil.scaleHeight(12);
	private static int uiMarkL= NumberUtil.scaleWidth(140);
	private static int uiMarkM= NumberUtil.scaleWidth(727);
	private static int uiMarkN= NumberUtil.scaleHeight(347);
	private static int uiMarkO= NumberUtil.scaleWidth(75);
	private static int uiMarkP= NumberUtil.scaleHeight(60);
	private static int uiMarkQ= NumberUtil.scaleHeight(20);
	
	/**
	 * The public uiMark fields from here down have no getters, are read directly, and can be
	 * reassigned by any code.
	 */
	public static int uiMarkR=NumberUtil.scaleHeight(72);
	public static int uiMarkS=NumberUtil.scaleWidth(57);
	
	public static int uiMarkT=NumberUtil.scaleHeight(425);
	public static int uiMarkU=NumberUtil.scaleWidth(64);
	
	public static int uiMarkV=NumberUtil.scaleHeight(434);
	public static int uiMarkW=NumberUtil.scaleWidth(99);
	
	public static int uiMarkX=NumberUtil.scaleHeight(458);
	public static int uiMarkY=NumberUtil.scaleWidth(20);
	
	public static int uiMarkZ = NumberUtil.scaleWidth(2);
	public static int uiMarkFa=NumberUtil.scaleHeight(424);
	
	public static int uiMarkFb=NumberUtil.scaleWidth(300); 
	public static int uiMarkFc=NumberUtil.scaleHeight(440);
	
	public static int uiMarkFd=NumberUtil.scaleWidth(690);
	public static int uiMarkFe=NumberUtil.scaleHeight(35);
	
	private static int uiTextK=NumberUtil.scaleWidth(60);
	private static int uiTextL=NumberUtil.scaleHeight(60);
	private static int uiTextX=NumberUtil.scaleWidth(371);
	private static int uiTextY=NumberUtil.scaleHeight(47);
	
	private static int uiTextB=NumberUtil.scaleWidth(20);
	private static int uiTextC=NumberUtil.scaleHeight(28);
	

	/**
	 * Changes the caller's Paint in place rather than returning a new one. It sets the color to
	 * Color.rgb(12, 49, 102), turns on fake bold, and reads the text size from
	 * SignalLevelConfig.gapSmall on each call. Every other Paint setting is left as it was.
	 */
	public static void setPaint(Paint paint) {
		paint.setColor(Color.rgb(12, 49, 102));
		paint.setFakeBoldText(true);
        paint.setTextSize(SignalLevelConfig.gapSmall);
	}

	public static int getUiInsetH() {
		return uiInsetH;
	}

	public static int getUiInsetI() {
		return uiInsetI;
	}

	public static int getUiInsetJ() {
		return uiInsetJ;
	}

	public static int getUiSizeM() {
		return uiSizeM;
	}

	public static int getUiSizeN() {
		return uiSizeN;
	}

	public static int getUiSizeO() {
		return uiSizeO;
	}

	public static int getUiSizeP() {
		return uiSizeP;
	}

	public static int getUiSizeQ() {
		return uiSizeQ;
	}

	public static int getButtonWidth() {
		return buttonWidth;
	}

	public static int getButtonHeight() {
		return buttonHeight;
	}

	
	public static int getButtonGapV() {
		return buttonGapV;
	}

	public static int getButtonGapW() {
		return buttonGapW;
	}

	public static int getButtonPosZ() {
		return buttonPosZ;
	}

	public static int getButtonPosA() {
		return buttonPosA;
	}

	public static int getButtonPosD() {
		return buttonPosD;
	}

	public static int getButtonPosE() {
		return buttonPosE;
	}

	public static int getUiMarkF() {
		return uiMarkF;
	}

	public static int getUiMarkG() {
		return uiMarkG;
	}

	public static int getUiMarkH() {
		return uiMarkH;
	}

	public static int getUiMarkI() {
		return uiMarkI;
	}

	public static int getUiMarkJ() {
		return uiMarkJ;
	}

	public static int getUiMarkK() {
		return uiMarkK;
	}

	public static int getUiMarkL() {
		return uiMarkL;
	}

	public static int getUiMarkQ() {
		return uiMarkQ;
	}

	public static int getUiMarkO() {
		return uiMarkO;
	}

	public static int getUiMarkM() {
		return uiMarkM;
	}

	public static int getUiMarkN() {
		return uiMarkN;
	}

	public static int getUiMarkP() {
		return uiMarkP;
	}

	public static int getUiTextK() {
		return uiTextK;
	}

	public static int getUiTextL() {
		return uiTextL;
	}

	public static int getUiTextX() {
		return uiTextX;
	}

	public static int getUiTextY() {
		return uiTextY;
	}

	public static int getUiTextB() {
		return uiTextB;
	}

	public static int getUiTextC() {
		return uiTextC;
	}
	
	/**
	 * uiBaseF must stay declared above the uiStep fields, because their initializers read it and a
	 * static field cannot be read by simple name before its declaration.
	 */
	public static int uiBaseF=NumberUtil.scaleWidth(750);
	public static int uiBaseG=NumberUtil.scaleHeight(50);
	
	/**
	 * Each step is uiBaseF plus its own scaled offset, and the offsets fall by 5 from 26 down to
	 * 6. For example, uiStepL is scaleWidth(750) + scaleWidth(6), while uiStepH adds
	 * scaleWidth(26) instead.
	 */
	public static int uiStepH= uiBaseF+NumberUtil.scaleWidth(26);
	public static int uiStepI= uiBaseF+NumberUtil.scaleWidth(21);
	public static int uiStepJ= uiBaseF+NumberUtil.scaleWidth(16);
	public static int uiStepK= uiBaseF+NumberUtil.scaleWidth(11);
	public static int uiStepL= uiBaseF+NumberUtil.scaleWidth(6);
	
	public static int uiTailM=NumberUtil.scaleHeight(53);
	
	/**
	 * Apart from uiTailM, the uiTail values are private and can only be reached through the
	 * getters below.
	 */
	private static int uiTailN=NumberUtil.scaleWidth(413);
	private static int uiTailO=NumberUtil.scaleHeight(15);
	
	private static int uiTailP=NumberUtil.scaleWidth(400);
	private static int uiTailQ=NumberUtil.scaleHeight(80);

	public static int getUiTailN() {
		return uiTailN;
	}

	public static int getUiTailO() {
		return uiTailO;
	}

	public static int getUiTailP() {
		return uiTailP;
	}

	public static int getUiTailQ() {
		return uiTailQ;
	}


}
