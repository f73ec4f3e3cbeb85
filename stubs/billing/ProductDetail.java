// Stand-in for the billing library's product entry: a product id and its type.
package billing;

public class ProductDetail {
    public final String id;
    public final int type;

    public ProductDetail(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
