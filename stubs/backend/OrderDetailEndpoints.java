// Stand-in for the app's backend server: settling a finished charging order before it is paid
// (the order detail page's settle step, with the coupons chosen for it).
package backend;

final class OrderDetailEndpoints {
    private OrderDetailEndpoints() {
    }

    static void register(BackendServer server) {
        // Only a finished, unpaid order can be settled; the answer carries no data.
        server.route("POST", "/pe/app/charging/v1/{order_id}/settlement", r -> {
            String orderId = r.param("order_id");
            ChargingEndpoints.Order order = ChargingEndpoints.order(orderId);
            if (order.charging()) throw new BackendServer.Failure("order_not_finished", "订单尚未结束");
            if (ChargingEndpoints.paidOrders.contains(orderId)) throw new BackendServer.Failure("order_have_paid", "订单已支付");
            return null;
        });
    }
}
