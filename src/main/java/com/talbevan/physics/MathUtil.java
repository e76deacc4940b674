/*
 * Float helpers for angles in radians, built around wrapping angles into [0, 2*PI);
 * angleDifference, the range checks and the nearest-bound helpers all work with wrapped angles.
 */
package com.talbevan.physics;

public class MathUtil {
    private static final float PI2 = 6.2831855f;

    public static float square(float value) {
        return value * value;
    }
    
    /**
     * Wraps an angle into the range [0, 2*PI)
     */
    public static float wrapAngle(float angle) {
    	// The int cast truncates toward zero, so the remainder keeps the sign of the input. 7
    	// becomes about 0.717, while -1 stays -1 and the next line adds 2*PI to give about 5.283.
    	angle = angle - PI2 * (int) (angle / PI2);
    	if (angle < 0.0f) angle += PI2;
    	return angle;
    }
    
    /**
     * Signed shortest angular difference from one angle to another
     */
    public static float angleDifference(final float from, final float to) {
    	final float angleFrom = wrapAngle(from);
    	final float angleTo = wrapAngle(to);
    	float ret;
    	// Compares the upward way round the circle with the other way and keeps the shorter one,
    	// negative for the downward way. From 0.1 to 6.2 the upward way is 6.1 and the other is
    	// about 0.183, so the result is about -0.183.
    	if (angleTo > angleFrom) {
    		ret = angleTo - angleFrom;
    		final float b = angleFrom + (PI2 - angleTo);
        	if (!(ret < b)) ret = -b;
    	} else {
    		final float b = angleFrom - angleTo;
    		ret = PI2 - angleFrom + angleTo;
    		if (b < ret) ret = -b;
    	}
    	return ret;
    }
    
    public static float absAngleDifference(final float from, final float to) {
    	return Math.abs(angleDifference(from, to));
    }
    
    public static int sign(final float f) {
    	// Zero counts as negative here and returns -1.
    	return f > 0.0f ? 1 : -1;
    }
    
    /**
     * Converts radians to degrees
     * @param angle Angle in radians
     * @return Angle in degrees
     */
    public static float radiansToDegrees(final float angle) 
    {
    	return 57.295776f * angle; 
    }
    
    /**
     * Converts degrees to radians
     * @param angle Angle in degrees
     * @return Angle in radians
     */
    public static float degreesToRadians(final float angle)
    {
    	return 0.017453292f * angle;
    }
    
    public static float mirrorAngle(final float a)
    {
    	return PI2 - a;
    }
    
    public static float clampAngle(final float a, final float minAngle, final float maxAngle)
    {
    	float ret = a;
    	if (a < minAngle) ret = minAngle;
    	else if (a > maxAngle) ret = maxAngle;	
    	return ret;
    }
    
    /**
     * Checks whether an angle lies in the arc [min, max]; the arc may wrap through zero when min > max
     */
    public static boolean isAngleInRange(final float angle, final float min, final float max)
    {
    	boolean ret = true;
    	if (min <= max) ret = angle >= min && angle <= max;
    	else ret = (angle >= min && angle < PI2) || (angle <= max && angle >= 0.0f); 
    	return ret;
    }
    
    public static float nearestAngleInRange(final float angle, final float min, final float max)
    {
    	final float a = MathUtil.wrapAngle(angle);
    	final float r;
    	if (isAngleInRange(a, min, max)) r = a;
    	else {
    		final float a1 = absAngleDifference(angle, min);
    		final float a2 = absAngleDifference(angle, max);
    		// On a tie the max bound wins.
    		if (a1 < a2) r = min; else r = max;
    	}
    	return r;
    }
    
    public static float nearestArcBound(final float angle, final float min, final float max)
    {
    	final float a = MathUtil.wrapAngle(angle);
    	float r;
    	if (isAngleInRange(a, min, max)) r = a;
    	else 
    		if (min <= max) {
	    		if (a < min) r = min; else r = max;
	    	} else {
	    		// For an arc through zero, the point halfway between max and min lies in the gap
	    		// outside the arc. An angle above it is taken as nearer min, and one below it as
	    		// nearer max.
	    		final float b = (min + max) * 0.5f;
	    		if (b - a < 0.0f) r = min; else r = max; 
	    	}
    	return r;
    }
}
