/*
 * Holds the attribute id array for a StrokeTextView styleable plus one index constant per
 * attribute, laid out like an Android generated resource class for reading custom XML attributes.
 */
package com.talbevan.warships;

public final class StrokeTextViewStyleable {

	/**
	 * Passed to obtainStyledAttributes; the returned TypedArray follows this order, so reordering
	 * or inserting ids here shifts what every index constant below points to.
	 */
	public static final int[] 	StrokeTextView 						= new int[] { 
																			2130771968, 
																			2130771969,
																			2130771970, 2130771971,
																			2130771972, 
																			2130771973,
																			2130771974, 2130771975, 2130771976,
																			2130771977, 
																			2130771978, 
																			2130771979,
																			2130771980, 
																			2130771981, 
																			2130771982 
																			};
	/**
	 * Each constant is a position in the array above; fifteen ids give indices 0 to 14, e.g.
	 * reading StrokeTextView_strokeColor from the TypedArray returns entry 13.
	 */
	public static final int 	StrokeTextView_innerShadowColor 		= 0;
	public static final int 	StrokeTextView_innerShadowRadius 		= 1;
	public static final int 	StrokeTextView_innerShadowDx 			= 2;
	public static final int 	StrokeTextView_innerShadowDy 			= 3;
	public static final int 	StrokeTextView_outerShadowColor 		= 4;
	public static final int 	StrokeTextView_outerShadowRadius 		= 5;
	public static final int 	StrokeTextView_outerShadowDx 			= 6;
	public static final int 	StrokeTextView_outerShadowDy 			= 7;
	public static final int 	StrokeTextView_typeface 				= 8;
	public static final int 	StrokeTextView_foreground 				= 9;
	public static final int 	StrokeTextView_background 				= 10;
	public static final int 	StrokeTextView_strokeWidth 				= 11;
	public static final int 	StrokeTextView_strokeMiter 				= 12;
	public static final int 	StrokeTextView_strokeColor 				= 13;
	public static final int 	StrokeTextView_strokeJoinStyle 			= 14;
	
}
