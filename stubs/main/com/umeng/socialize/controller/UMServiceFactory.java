// Stand-in for the Umeng social SDK's service factory: hands out the sign-in service the app uses.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
