/*
 * Four tabs; ordinals follow declaration order, IMAGE 0 through PROFILE 3.
 */
package app.coroutine;

public enum MainTab {
	IMAGE,
	VIDEO,
	GALLERY,
	PROFILE
}
