// Stand-in for the ad SDK's request options.
package options;

public final class Options {
    public Options(int value) {
    }
}
