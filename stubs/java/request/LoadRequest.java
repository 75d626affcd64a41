// Stand-in for the ad SDK's ad request.
package request;

import options.Options;

public final class LoadRequest {
    public LoadRequest(Options options) {
    }
}
