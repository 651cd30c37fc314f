/*
 * Events that tell GameActivity's listener to show or hide the banner ad.
 */
package game.airhockey;

public enum ApplicationEvents{
	LAYOUT_WITH_ADD,
	LAYOUT_WITHOUT_ADD
}
