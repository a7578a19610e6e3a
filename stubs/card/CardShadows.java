// Stand-in for the card library's shadow padding maths.
package card;

public final class CardShadows {
    public static final double cornerFactor = Math.cos(Math.toRadians(45));

    private CardShadows() {}

    public static float verticalPadding(float elevation, float radius, boolean overlap) {
        return overlap ? (float) (elevation * 1.5f + (1 - cornerFactor) * radius) : elevation * 1.5f;
    }
}
