// Stand-in for the ad library's key holder: it only keeps the keys the app sets.
package adconfig;

public class AdConfigBuilder {
    private final String appKey;
    private String appToken;
    private String appSecret;

    public AdConfigBuilder(String appKey) {
        this.appKey = appKey;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
