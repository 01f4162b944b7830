// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method; on the SDK 35 the
// tests run on it is missing, so WallpaperManager could not load. An empty class lets it load.
package android.app.wallpaper;

/**
 * Matches the platform class's package and simple name, since classes resolve by their fully
 * qualified name.
 */
public final class WallpaperDescription {
}
