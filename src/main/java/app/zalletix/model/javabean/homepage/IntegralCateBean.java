package app.zalletix.model.javabean.homepage;

/**
 * The categories of the items that points buy.
 */
public class IntegralCateBean {

    /** One item category: its id and name. */
    public static class BeeShopItemType {
        private String typeId;
        private String name;

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }
    }
}
