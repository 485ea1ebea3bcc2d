package com.brisavan.base.bean;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An order (also a cart, an inquiry or a product request, told apart by inshoppingcart) with its
 * lines. tax, address, discountDetails and paymentDetail are kept as JSON text.
 */
public class OrderModel implements Serializable {

    @SerializedName("id")
    private UUID orderId;
    @SerializedName("orderno")
    private String orderNo;
    private String date;
    @SerializedName("created")
    private String orderCreated;
    @SerializedName("totalamount")
    private double orderTotalAmount;
    @SerializedName("orderdetails")
    private List<OrderDetailModel> orderDetailModelList = new ArrayList<>();
    @SerializedName("inshoppingcart")
    private int orderInShoppingCart;
    @SerializedName("orderstatus")
    private int orderStatus;
    @SerializedName("userId")
    private UUID orderUserId;
    private String shippingprice;
    @SerializedName("discountDetails")
    @JsonAdapter(JsonTextAdapter.class)
    private String discount;
    private Orderuser orderuser;
    private int totalquantity;
    @SerializedName("productmedia")
    private List<ProductMediaModel> productMediaModelList;
    private String description;
    @JsonAdapter(JsonTextAdapter.class)
    private String paymentDetail;
    @JsonAdapter(JsonTextAdapter.class)
    private String tax;
    @JsonAdapter(JsonTextAdapter.class)
    private String address;
    private double baseprice;
    // The row's place in the order list.
    private int position;

    public UUID getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDate() {
        return date;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public double getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public List<OrderDetailModel> getOrderDetailModelList() {
        return orderDetailModelList;
    }

    public int getOrderInShoppingCart() {
        return orderInShoppingCart;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public UUID getOrderUserId() {
        return orderUserId;
    }

    public String getShippingprice() {
        return shippingprice;
    }

    public String getDiscount() {
        return discount;
    }

    public Orderuser getOrderuser() {
        return orderuser;
    }

    public int getTotalquantity() {
        return totalquantity;
    }

    public List<ProductMediaModel> getProductMediaModelList() {
        return productMediaModelList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentDetail() {
        return paymentDetail;
    }

    public String getTax() {
        return tax;
    }

    public String getAddress() {
        return address;
    }

    public double getBaseprice() {
        return baseprice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The customer who placed the order.
     */
    public static class Orderuser implements Serializable {

        private String username;
        private String cellnumber;
        private String cityname;
        private String companyname;

        public String getUsername() {
            return username;
        }

        public String getCellnumber() {
            return cellnumber;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCompanyname() {
            return companyname;
        }
    }

    /**
     * The paymentDetail JSON stored with a paid order.
     */
    public static class PaymentDetails implements Serializable {

        private String pay_via;
        private String transaction_no;

        public String getPay_via() {
            return pay_via;
        }

        public String getTransaction_no() {
            return transaction_no;
        }
    }
}
