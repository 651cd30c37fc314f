/*
 * Callback through which DisplayAddTask asks GameActivity to show or hide the banner.
 */
package game.airhockey;

public interface OnCustomEventListener {
    public abstract void onEvent(ApplicationEvents pEvent);
}
