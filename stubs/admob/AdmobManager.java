// Stand-in for the ad library's ad manager: it keeps the two switches and shows no ad.
package admob;

public class AdmobManager {
    private static final AdmobManager INSTANCE = new AdmobManager();
    private boolean autoShowEnabled;
    private boolean autoLoadEnabled;

    public static AdmobManager getInstance() {
        return INSTANCE;
    }

    public void setAutoShowEnabled(boolean enabled) {
        autoShowEnabled = enabled;
    }

    public void setAutoLoadEnabled(boolean enabled) {
        autoLoadEnabled = enabled;
    }
}
