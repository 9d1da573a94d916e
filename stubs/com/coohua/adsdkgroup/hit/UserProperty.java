// Stand-in for the ad SDK's user property (com.coohua.adsdkgroup.hit, not served here): the values AdSDK keeps about the user.
package com.coohua.adsdkgroup.hit;

public class UserProperty {
    public int appid;
    public String oaid;
    public boolean isColdBoot;
    public long userid;
    public String activeChannel;
    public boolean anonymous;
    public boolean filterRegion;
    public String vestPackge;
    public String product;
    public boolean lockedByApi;
    public boolean isLc;

    public static class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(int appid) {
            property.appid = appid;
            return this;
        }

        public Builder setOaid(String oaid) {
            property.oaid = oaid;
            return this;
        }

        public Builder setIsColdBoot(boolean isColdBoot) {
            property.isColdBoot = isColdBoot;
            return this;
        }

        public Builder setUserid(long userid) {
            property.userid = userid;
            return this;
        }

        public Builder setActiveChannel(String activeChannel) {
            property.activeChannel = activeChannel;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            property.anonymous = anonymous;
            return this;
        }

        public Builder setFilterRegion(boolean filterRegion) {
            property.filterRegion = filterRegion;
            return this;
        }

        public Builder setVestPackge(String vestPackge) {
            property.vestPackge = vestPackge;
            return this;
        }

        public Builder setProduct(String product) {
            property.product = product;
            return this;
        }

        public Builder setLockedByApi(boolean lockedByApi) {
            property.lockedByApi = lockedByApi;
            return this;
        }

        public Builder setIsLc(boolean isLc) {
            property.isLc = isLc;
            return this;
        }

        public UserProperty build() {
            return property;
        }
    }
}
