// Stand-in for the MVP library's image loader (not served). The screens only have it injected;
// the images themselves are loaded through Glide by the app's own helpers.
package app.core.base.loader;

public class AppConfig {
}
