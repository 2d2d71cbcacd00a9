/*
 * Static spherical-geometry helpers on angles in radians: haversine forms for great-circle
 * distance, the Gudermannian function and its inverse, and range wrapping and clamping.
 */
package cn.com.evsano.map.android;

class MathUtil
{
  public static final double EARTH_RADIUS = 6371009.0D;

  public MathUtil() {}

  public static double inverseHaversin(double x)
  {
    return 2.0D * Math.asin(Math.sqrt(x));
  }

  public static double haversin(double x){
    double s0 = Math.sin(x * 0.5);
    return s0 * s0;
  }

  public static double havDistance(double lat1, double lat2, double dLng)
  {
    return haversin(lat1 - lat2) + haversin(dLng) * Math.cos(lat1) * Math.cos(lat2);
  }

  public static double halfAngleTerm(double x) {
    double x2 = x * x;
    // Equals (1 - sqrt(1 - x*x)) / 2; this form avoids the cancellation that the direct
    // subtraction suffers for small x.
    return 0.5D * (x2 / (Math.sqrt(1.0D - x2) + 1.0D));
  }

  public static double gudermannian(double x) {
    return 2.0D * Math.atan(Math.exp(x)) - 1.5707963267948966D;
  }

  public static double inverseGudermannian(double x) {
    return Math.log(Math.tan(0.5D * x + 0.7853981633974483D));
  }

  public static double sqrtFractionTerm(double x) {
    return 2.0D * Math.sqrt(x * (1.0D - x));
  }

  public static double sqrtCrossTerm(double a, double b) {
    double s1 = Math.sqrt((1.0D - a) * a);
    double s2 = Math.sqrt((1.0D - b) * b);
    return 2.0D * (s1 + s2 - 2.0D * (s1 * b + s2 * a));
  }

  public static double wrapToRange(double x, double lowerBound, double upperBound)
  {
    // Example: x 370 in [0, 360) gives 0 + floorMod(370, 360) = 10; values already in range are
    // returned unchanged.
    return (x >= lowerBound) && (x < upperBound) ? x : lowerBound + floorMod(x - lowerBound, upperBound - lowerBound);
  }

  public static double clamp(double x, double lowerBound, double upperBound) {
    return x < lowerBound ? lowerBound : x > upperBound ? upperBound : x;
  }

  public static double floorMod(double x, double y)
  {
    // The result takes the sign of y, unlike %: floorMod(-10, 360) = (-10 + 360) % 360 = 350.
    return (x % y + y) % y;
  }
}
