/*
 * Collects offsets, insets, sizes and positions for the room screen as public static fields that
 * callers read, and may reassign, directly; the class has no methods. Each value is computed once
 * during class initialization by passing a base value through NumberUtil.scaleWidth, scaleHeight,
 * scaleHeightByWidth or scaleFloat. NumberUtil's scaling therefore has to be ready before this
 * class first loads. A single static block adjusts one field right after that field's declaration.
 */
package com.dorraro.config.land;

import com.lanveria.common.utils.NumberUtil;

/**
 * Screen-scaled layout values for the room screen.
 */
public class LandConfig {

	// Declared without a value; they stay 0 unless set elsewhere
	public static int landPosCB;
	public static int landPosCJ;

	public static int landOffsetBP =NumberUtil.scaleWidth(107);
	/**
	 * Some values, such as this one, go through scaleHeightByWidth rather than scaleHeight, so
	 * they follow that method's result rather than scaleHeight's. Switching the call changes the
	 * stored value.
	 */
	public static int landOffsetBQ =NumberUtil.scaleHeightByWidth(143);

	public static int landOffsetBR =NumberUtil.scaleWidth(217);
	public static int landOffsetBS =NumberUtil.scaleHeightByWidth(213);

	public static int landOffsetBT =NumberUtil.scaleWidth(490);
	public static int landOffsetBU =NumberUtil.scaleHeightByWidth(120);

	public static int landOffsetBV =NumberUtil.scaleWidth(167);
	public static int landOffsetBW =NumberUtil.scaleHeight(56);
	
	public static int landOffsetBX=NumberUtil.scaleWidth(10);
	
	public static int landOffsetXt =NumberUtil.scaleWidth(64);
	public static int landOffsetXu =NumberUtil.scaleHeightByWidth(86);

	public static int landInsetCb =NumberUtil.scaleWidth(28);
	public static int landInsetCc =NumberUtil.scaleWidth(22);
	public static int landInsetCd =NumberUtil.scaleWidth(12);
	public static int landInsetCe =NumberUtil.scaleWidth(80);
	public static int landInsetCf =NumberUtil.scaleHeight(47);
	public static int landInsetCg =NumberUtil.scaleWidth(65);
	public static int landInsetCh =NumberUtil.scaleHeight(42);
	/**
	 * A float produced by scaleFloat, unlike the int values from scaleWidth and scaleHeight around
	 * it.
	 */
	public static float landScaleCi =NumberUtil.scaleFloat(3.0F);

	public static int landSizeCj= NumberUtil.scaleWidth(400);
	public static int landSizeCk= NumberUtil.scaleHeight(260);
	
	public static int landSizeCl= NumberUtil.scaleWidth(63);
	public static int landSizeCm= NumberUtil.scaleHeight(59);
	
	/**
	 * Declared float but filled from scaleHeight, whose int result is widened, so the field always
	 * holds a whole number even though its type allows fractions.
	 */
	public static float landScaleCE= NumberUtil.scaleHeight(46);
	
	public static int landSizeCn= NumberUtil.scaleWidth(85);
	public static int landSizeCo= NumberUtil.scaleHeight(85);
	
	/**
	 * Passes a negative base into scaleWidth, unlike every other field in this class.
	 */
	public static int landSizeCp= NumberUtil.scaleWidth(-10);
	
	public static int landSizeCq= NumberUtil.scaleWidth(157);
	public static int landSizeCr= NumberUtil.scaleHeight(367);
	
	public static int landSizeCs= NumberUtil.scaleHeight(424);
	
	public static int landSizeCt= NumberUtil.scaleHeight(91);
	
	public static int landSizeCu= NumberUtil.scaleWidth(200);
	
	public static int landSizeCv= NumberUtil.scaleHeight(324);
	public static int landSizeCw= NumberUtil.scaleWidth(33);
	
	public static int landGapWH=NumberUtil.scaleHeight(8);
	
	public static int landGapXH= NumberUtil.scaleWidth(630);
	
	public static int landGapXI= NumberUtil.scaleHeight(17);
	
	public static int landPosCx= NumberUtil.scaleWidth(24);
	public static int landPosCy= NumberUtil.scaleHeightByWidth(24);
	
	public static int landPosCz= NumberUtil.scaleWidth(150);
	public static int landPosCA= NumberUtil.scaleHeight(385);
	
	public static int landPosCF= NumberUtil.scaleWidth(240);
	public static int landPosCG= NumberUtil.scaleHeight(30);
	
	public static int landPosCH= NumberUtil.scaleWidth(12);
	
	/**
	 * The static block on the next line runs right after this initializer and replaces the value,
	 * so landPosCI ends up as scaleWidth(10). The scaleWidth(30) result is computed but never
	 * kept, and changing the 30 has no effect while that block remains.
	 */
	public static int landPosCI=NumberUtil.scaleWidth(30);
	static{landPosCI = NumberUtil.scaleWidth(10);}
	
	public static int landPosCC= NumberUtil.scaleWidth(157);
	public static int landPosCD= NumberUtil.scaleHeight(260);

	public static int landPosCO= NumberUtil.scaleWidth(18);
	
	
	public static int landPosCK= NumberUtil.scaleWidth(276);
	public static int landPosCL= NumberUtil.scaleHeight(86);
	
	public static int landPosCM= NumberUtil.scaleWidth(260);
	public static int landPosCN= NumberUtil.scaleHeight(170);
	
	public static int landPosCR= NumberUtil.scaleWidth(628);
	public static int landPosCS= NumberUtil.scaleHeight(438);
	
	public static int landPosCP= NumberUtil.scaleWidth(505);
	public static int landPosCQ= NumberUtil.scaleHeight(260);
	
	public static int landPosBY= NumberUtil.scaleWidth(46);
	public static int landPosBZ= NumberUtil.scaleHeight(46);
	public static int landPosCa= NumberUtil.scaleWidth(18);
	public static int landPosCT= NumberUtil.scaleWidth(192);
	public static int landPosCU= NumberUtil.scaleHeight(48);		
	/**
	 * landPosCV and landPosCW use the same base, 29, so they start out equal, but they are
	 * separate fields and can be changed independently.
	 */
	public static int landPosCV= NumberUtil.scaleWidth(29);
	public static int landPosCW= NumberUtil.scaleWidth(29);
	public static int landPosCX=NumberUtil.scaleWidth(145);
	public static int landPosCY=NumberUtil.scaleWidth(58);	
	public static int landPosCZ=NumberUtil.scaleHeight(56);
	
	public static int landPosDa=NumberUtil.scaleWidth(4);
	public static int landPosDb=NumberUtil.scaleHeight(40);
	
	public static int landPosDc=NumberUtil.scaleWidth(5);
	public static int landPosDd=NumberUtil.scaleHeight(5);
	public static int landPosDe=NumberUtil.scaleHeight(3);
	
	public static int landPosDf=NumberUtil.scaleWidth(74);
	public static int landPosDg=NumberUtil.scaleHeight(46);
	
	public static int landPosDh=NumberUtil.scaleWidth(42);
	public static int landPosDi=NumberUtil.scaleHeight(36);
	
	public static int landPosDj=NumberUtil.scaleWidth(44);
	public static int landPosDk=NumberUtil.scaleHeight(44);
	
	public static int landPosDl=NumberUtil.scaleWidth(38);
	public static int landPosDm=NumberUtil.scaleWidth(39);
	
	public static int landPosDn=NumberUtil.scaleWidth(25);
	public static int landPosDo=NumberUtil.scaleHeightByWidth(25);
	
	public static int landPosDp=NumberUtil.scaleWidth(75);
	public static int landPosDq=NumberUtil.scaleHeight(20);
	
	public static int landPosDt=NumberUtil.scaleWidth(35);
	public static int landPosDu=NumberUtil.scaleHeight(16);
	
	public static int landPosDv=NumberUtil.scaleWidth(18);
	public static int landPosDw=NumberUtil.scaleHeight(17);
	
	public static int landPosDz=NumberUtil.scaleWidth(18);
	
	public static int landPosDx=NumberUtil.scaleWidth(16);
	public static int landPosDy=NumberUtil.scaleHeight(16);
	
	public static int landPosDA=NumberUtil.scaleWidth(22);
	public static int landPosDB=NumberUtil.scaleHeight(22);
	
	public static int landPosDC=NumberUtil.scaleWidth(210);
	
	public static int landPosDr=NumberUtil.scaleWidth(16);
	public static int landPosDs=NumberUtil.scaleHeight(16);
	
	public static int landPosDD=NumberUtil.scaleWidth(160);
	public static int landPosDE=NumberUtil.scaleHeight(56);
}
