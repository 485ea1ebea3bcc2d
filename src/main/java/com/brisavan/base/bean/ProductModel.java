package com.brisavan.base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The product included in an order line: the same products row as ProductBean, read under the
 * names the cart and order screens use.
 */
public class ProductModel implements Serializable {

    @SerializedName("id")
    private UUID productId;
    @SerializedName("name")
    private String productName;
    @SerializedName("price")
    private double productPrice;
    private boolean priceMode;
    @SerializedName("availablequantity")
    private int productAvailiableQuantity;
    @SerializedName("productstatus")
    private int productStatus;
    @SerializedName("deletedAt")
    private String productDeletedAt;
    @SerializedName("category")
    private CategoryModel categoryModel;
    @SerializedName("productmedia")
    private List<ProductMediaModel> productMediaModelList = new ArrayList<>();

    public UUID getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public boolean getPriceMode() {
        return priceMode;
    }

    public int getProductAvailiableQuantity() {
        return productAvailiableQuantity;
    }

    public void setProductAvailiableQuantity(int productAvailiableQuantity) {
        this.productAvailiableQuantity = productAvailiableQuantity;
    }

    public int getProductStatus() {
        return productStatus;
    }

    /**
     * Set when the product was deleted.
     */
    public String getProductDeletedAt() {
        return productDeletedAt;
    }

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public List<ProductMediaModel> getProductMediaModelList() {
        return productMediaModelList;
    }

    /**
     * The product's category.
     */
    public static class CategoryModel implements Serializable {

        @SerializedName("name")
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
