package billing;

// The game's product query (read from JSON): the product ids, and the product type of each.
public class ProductQuery {
    public String[] productIds;
    public String[] productType;
}
