/*
 * A single static switch that stays false until GameConfig's load hook first runs.
 */
package app.billing;

/**
 * Night mode as MathPiecesSheet reads it; GameConfig's load hook keeps it equal to GameConfig.nightMode.
 */
public class NightMode {
    public static boolean enabled;
}
