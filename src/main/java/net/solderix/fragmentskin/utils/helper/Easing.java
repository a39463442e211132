package net.solderix.fragmentskin.utils.helper;

public enum Easing {
    /**
     * Exponential ease-out from b by c over duration d; t = d gives exactly b + c.
     */
    EXPO_OUT;

    public double ease(double t, double b, double c, double d) {
        return t >= d ? b + c : c * (1 - Math.pow(2, -10 * t / d)) + b;
    }
}
