// Stand-in for the ad library's configuration: it only keeps what the app sets.
package adconfig;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    private final Application application;
    private final int mediation;
    private final String environment;
    private AdConfigBuilder configBuilder;
    private List<String> testDevices = new ArrayList<>();
    private String adUnitId;

    public AdConfig(Application application, int mediation, String environment) {
        this.application = application;
        this.mediation = mediation;
        this.environment = environment;
    }

    public void setConfigBuilder(AdConfigBuilder configBuilder) {
        this.configBuilder = configBuilder;
    }

    public void setTestDevices(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
