/*
 * Holds the app id, user id and security token that identify the SDK. It is built either from a
 * Builder, whose app id first passes SdkUtils.checkAppId, or directly from two strings with no
 * token. toString prints N/A for an empty user id or token.
 */
package app.net.request;

public class Credentials {

    /**
     * Placeholder with empty app and user ids. SdkCore.isInitialized compares against this exact
     * instance, not its values.
     */
    public static Credentials EMPTY = new Credentials("", "");

    public static class Builder {
        public String appId;
        public String securityToken;
        public String userId;

        /**
         * Initializes the {@link Builder} marking the application identifier.
         * @param appId the application id.
         */
        public Builder(String appId) {
            this.appId = SdkUtils.checkAppId(appId);
        }
    }

    public final String appId;
    public String userId;
    public final String securityToken;

    public Credentials(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
        this.securityToken = builder.securityToken;
    }

    public Credentials(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
        this.securityToken = null;
    }

    @Override
    public String toString() {
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", appId,
                SdkUtils.isNotEmpty(userId) ? userId : "N/A",
                SdkUtils.isNotEmpty(securityToken) ? securityToken : "N/A");
    }
}
