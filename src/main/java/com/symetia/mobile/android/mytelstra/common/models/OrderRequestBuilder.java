/*
 * Assembles one OrderRequest for a single Service. forService fixes the service, withOffer records
 * the offer, the action and the order type, and build copies the customer, account and service
 * identifiers plus one OrderItem into the request held in a field. The order type picks the branch
 * in build, and that branch fixes the item's product type, service type and subtype and decides
 * which identifiers are copied from the offer. Calls must go forService, then withOffer once, then
 * build: a second withOffer throws, and build throws when no type is set. The request object is
 * created with the builder and shared by every build call, so each call appends another item to
 * it.
 */
package com.symetia.mobile.android.mytelstra.common.models;

import com.symetia.mobile.android.mytelstra.domain.datapacks.OrderItem;
import com.symetia.mobile.android.mytelstra.domain.datapacks.OrderItemOfferType;
import com.symetia.mobile.android.mytelstra.domain.datapacks.OrderRequest;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceType;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOfferEligibility;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;

/**
 * A helper class for generating an {@link OrderRequest} for a {@link Service}.
 *
 */
public class OrderRequestBuilder {

    /**
     * Offer whose product and compatible-service identifiers are copied into the item; set only by
     * withOffer and may be null, which each branch of build checks in its own way.
     */
    private MarketOffer marketOffer;
    private Service service;
    /**
     * The single request that every build call fills and returns; it is never replaced, so
     * repeated build calls add more items to the same object and overwrite its identifier fields.
     */
    private OrderRequest orderRequest = new OrderRequest();
    /**
     * Becomes the item's orderType string through name(), so CANCEL gives "CANCEL"; the datapack
     * branch ignores it and takes the action from the offer's eligibility instead.
     */
    private OrderActionType actionType;
    /**
     * Selects the branch in build; a non-null value also marks that an offer was already set,
     * which withOffer uses to refuse a second one.
     */
    private Type type;


    /**
     * Private so that forService, with its null check, is the only way to create a builder.
     */
    private OrderRequestBuilder(Service service) {
        this.service = service;
    }

    /**
     * Creates an instance of the {@link OrderRequestBuilder}.
     *
     * @param service The service to order for
     * @return the {@link OrderRequestBuilder}
     */
    public static OrderRequestBuilder forService(Service service) {
        // Rejecting null here lets every branch of build call the service's getters without its
        // own check.
        if (service == null) {
            throw new IllegalArgumentException("Service cannot be null");
        }
        return new OrderRequestBuilder(service);
    }

    /**
     * Set the {@link MarketOffer} to be ordered for the {@link Service}.
     *
     * @param offer The {@link MarketOffer} to be added
     * @param action The type of update
     * @return the {@link OrderRequestBuilder}
     */
    public OrderRequestBuilder withOffer(MarketOffer offer, OrderActionType action) {
        // type doubles as the "already set" flag, so any second call on the same builder is
        // rejected here.
        if (type != null) {
            throw new IllegalStateException("Can't order multiple types of items");
        }
        // Every offer set here is ordered as COMMUNITY_WIFI, whatever the offer itself describes,
        // so build takes the addOrderItem path with INTERNET and VAS.
        this.type = Type.COMMUNITY_WIFI;
        // Neither the offer nor the action is checked here; build reports a missing one when it
        // runs.
        this.marketOffer = offer;
        this.actionType = action;
        return this;
    }

    /**
     * Builds the {@link OrderRequest} with the provided fields.
     *
     * @return the {@link OrderRequest}
     * @throws IllegalStateException if no order type is set, the market offer is missing
     * or the order request is invalid
     */
    public OrderRequest build() {
        // Checked first because switching on a null enum would throw a NullPointerException
        // instead of this message.
        if (type == null) {
            throw new IllegalStateException("No order type set");
        }
        switch(type) {
            // These three types share one path that takes the action from the offer's eligibility
            // rather than from actionType, and uses the service's own type name as the identifier
            // type.
            case RCS:
            case SYMETIA_AIR_DATA_PACK:
            case DATAPACK: {
                orderRequest.orderRequestDetails.customerId = service.getCustomerId();
                orderRequest.orderRequestDetails.accountId = service.getAccountId();
                orderRequest.orderRequestDetails.orderIdentifier.identifier = service.getServiceId();
                // identifierType stays null when the service has no type, instead of the fixed
                // MOBILE or USER_NAME value that the other branches use.
                orderRequest.orderRequestDetails.orderIdentifier.identifierType =
                        service.getServiceType() != null ? service.getServiceType().name() : null;
                // Only CREATE and CANCEL eligibility can be ordered; any other action falls to the
                // else branch, and the build fails with "Invalid order request" after the
                // request's identifier fields have already been filled.
                MarketOfferEligibility.Action action = marketOffer.getEligibility().getAction();
                if (action == MarketOfferEligibility.Action.CANCEL
                        || action == MarketOfferEligibility.Action.CREATE) {
                    OrderItem item = new OrderItem();
                    item.orderType = action.name();
                    // Both identifier blocks are optional: when the offer has no identifier, the
                    // item keeps the values OrderItem starts with.
                    if (marketOffer.getProductIdentifier() != null) {
                        item.orderItemIdentifier.code = marketOffer.getProductIdentifier().getCode();
                        item.orderItemIdentifier.partNumber = marketOffer.getProductIdentifier().getPartNumber();
                    }
                    if (marketOffer.getCompatibleServiceProductIdentifier() != null) {
                        item.compatibleServiceProductIdentifier.code = marketOffer.getCompatibleServiceProductIdentifier().getCode();
                        item.compatibleServiceProductIdentifier.partNumber = marketOffer.getCompatibleServiceProductIdentifier().getPartNumber();
                    }
                    // Unlike the fixed product types in the other branches, this one comes from
                    // the offer's own type, while the service type and subtype are fixed to MOBILE
                    // and POSTPAID.
                    item.orderItemOfferType.productType = marketOffer.getOfferType().getProductType();
                    item.orderItemOfferType.serviceSubType = ServiceSubType.POSTPAID;
                    item.orderItemOfferType.serviceType = ServiceType.MOBILE;
                    orderRequest.orderRequestDetails.orderItems.add(item);
                } else {
                    throw new IllegalStateException("Invalid order request");
                }
                return orderRequest;
            }
            // Requires both an offer and an action. Unlike the other branches, customer and
            // account ids are copied only when present, so a null id leaves the request's initial
            // value in place.
            case BLOCK_CHARGING:{
                ProductType productType = ProductType.BLOCK_CHARGING;
                ServiceType serviceType = ServiceType.MOBILE;
                ServiceSubType serviceSubType = ServiceSubType.POSTPAID;
                if (marketOffer == null) {
                    throw new IllegalStateException("Missing market offer");
                }
                if (actionType == null) {
                    throw new IllegalArgumentException("Action type not defined");
                }
                if (service.getCustomerId() != null) {
                    orderRequest.orderRequestDetails.customerId = service.getCustomerId();
                }
                if (service.getAccountId() != null) {
                    orderRequest.orderRequestDetails.accountId = service.getAccountId();
                }
                orderRequest.orderRequestDetails.orderIdentifier.identifier = service.getServiceId();
                orderRequest.orderRequestDetails.orderIdentifier.identifierType = ServiceType.MOBILE.name();
                OrderItem item = new OrderItem();
                item.orderType = actionType.name();
                if (marketOffer.getProductIdentifier() != null) {
                    item.orderItemIdentifier.code = marketOffer.getProductIdentifier().getCode();
                    // The part number is always cleared for block charging, even when the offer
                    // supplies one; only the code is sent.
                    item.orderItemIdentifier.partNumber = null ;
                }
                if (marketOffer.getCompatibleServiceProductIdentifier() != null) {
                    item.compatibleServiceProductIdentifier.code = marketOffer.getCompatibleServiceProductIdentifier().getCode();
                    item.compatibleServiceProductIdentifier.partNumber = marketOffer.getCompatibleServiceProductIdentifier().getPartNumber();
                }

                item.orderItemOfferType.productType = productType;
                item.orderItemOfferType.serviceSubType = serviceSubType;
                item.orderItemOfferType.serviceType = serviceType;
                orderRequest.orderRequestDetails.orderItems.add(item);
                return orderRequest;
            }
            // This case and the next three, like INTL_TRAVEL_PASS below, differ only in the
            // product type, service type and subtype they pass; addOrderItem applies the shared
            // rules.
            case INTL_ROAMING: return addOrderItem(
                    ProductType.INTL_ROAMING,
                    ServiceType.MOBILE,
                    ServiceSubType.POSTPAID);
            case TSAFE: return addOrderItem(
                    ProductType.TSAFE,
                    ServiceType.INTERNET,
                    ServiceSubType.VAS);
            case COMMUNITY_WIFI: return addOrderItem(
                    ProductType.COMMUNITY_WIFI,
                    ServiceType.INTERNET,
                    ServiceSubType.VAS);
            case BROADBAND_TOPUP: return addOrderItem(
                    ProductType.FREE_BROADBAND_TOPUP,
                    ServiceType.INTERNET,
                    ServiceSubType.VAS);
            // Here the offer is needed only to create: a CANCEL item is built from the service
            // alone and carries just the action and the fixed offer types.
            case MEDIA_MOBILITY: {
                ProductType productType = ProductType.MEDIA_MOBILITY;
                ServiceType serviceType = ServiceType.MOBILE;
                ServiceSubType serviceSubType = ServiceSubType.POSTPAID;
                if (actionType == null) {
                    throw new IllegalArgumentException("Action type not defined");
                }
                // With CREATE and a null offer this throws. For CANCEL, the CREATE tests on the
                // identifier lines below short-circuit before marketOffer is read, so a null offer
                // is allowed.
                if (actionType == OrderActionType.CREATE && marketOffer == null) {
                    throw new IllegalStateException("Missing market offer");
                }
                orderRequest.orderRequestDetails.customerId = service.getCustomerId();
                orderRequest.orderRequestDetails.accountId = service.getAccountId();
                orderRequest.orderRequestDetails.orderIdentifier.identifier = service.getServiceId();
                orderRequest.orderRequestDetails.orderIdentifier.identifierType = ServiceType.MOBILE.name();
                OrderItem item = new OrderItem();
                item.orderType = actionType.name();
                if (actionType == OrderActionType.CREATE && marketOffer.getProductIdentifier() != null) {
                    item.orderItemIdentifier.code = marketOffer.getProductIdentifier().getCode();
                    item.orderItemIdentifier.partNumber = marketOffer.getProductIdentifier().getPartNumber();
                }
                if (actionType == OrderActionType.CREATE && marketOffer.getCompatibleServiceProductIdentifier() != null) {
                    item.compatibleServiceProductIdentifier.code = marketOffer.getCompatibleServiceProductIdentifier().getCode();
                    item.compatibleServiceProductIdentifier.partNumber = marketOffer.getCompatibleServiceProductIdentifier().getPartNumber();
                }
                item.orderItemOfferType.productType = productType;
                item.orderItemOfferType.serviceSubType = serviceSubType;
                item.orderItemOfferType.serviceType = serviceType;
                orderRequest.orderRequestDetails.orderItems.add(item);
                return orderRequest;
            }
            // Same rules as MEDIA_MOBILITY, except that a created item drops the offer's part
            // number and a cancelled item takes its part number from the service.
            case FUSE_MUSIC_SUBS: {
                ProductType productType = ProductType.FUSE_MUSIC_SUBS;
                ServiceType serviceType = ServiceType.MOBILE;
                ServiceSubType serviceSubType = ServiceSubType.POSTPAID;
                if (actionType == null) {
                    throw new IllegalArgumentException("Action type not defined");
                }
                if (actionType == OrderActionType.CREATE && marketOffer == null) {
                    throw new IllegalStateException("Missing market offer");
                }
                orderRequest.orderRequestDetails.customerId = service.getCustomerId();
                orderRequest.orderRequestDetails.accountId = service.getAccountId();
                orderRequest.orderRequestDetails.orderIdentifier.identifier = service.getServiceId();
                orderRequest.orderRequestDetails.orderIdentifier.identifierType = ServiceType.MOBILE.name();
                OrderItem item = new OrderItem();
                item.orderType = actionType.name();
                if (actionType == OrderActionType.CREATE && marketOffer.getProductIdentifier() != null) {
                    item.orderItemIdentifier.code = marketOffer.getProductIdentifier().getCode();
                    item.orderItemIdentifier.partNumber = null ;
                }
                if (actionType == OrderActionType.CREATE && marketOffer.getCompatibleServiceProductIdentifier() != null) {
                    item.compatibleServiceProductIdentifier.code = marketOffer.getCompatibleServiceProductIdentifier().getCode();
                    item.compatibleServiceProductIdentifier.partNumber = marketOffer.getCompatibleServiceProductIdentifier().getPartNumber();
                }
                // A cancel names the subscription to stop by the identifier of the service's music
                // product, not by anything in the offer.
                if (actionType == OrderActionType.CANCEL) {
                    item.orderItemIdentifier.partNumber =
                            service.getAppleMusicProduct().getIdentifier();
                }

                item.orderItemOfferType.productType = productType;
                item.orderItemOfferType.serviceSubType = serviceSubType;
                item.orderItemOfferType.serviceType = serviceType;
                orderRequest.orderRequestDetails.orderItems.add(item);
                return orderRequest;
            }
            // Travel pass is the one addOrderItem type whose part number is kept.
            case INTL_TRAVEL_PASS: return addOrderItem(
                    ProductType.INTERNATIONAL_TRAVEL_PASS,
                    ServiceType.MOBILE,
                    ServiceSubType.POSTPAID);
            // All eleven Type constants have a case above, so this is reached only by a constant
            // added to Type without a matching case.
            default: throw new IllegalStateException("Unknown order type: " + type);
        }
    }

    /**
     * Shared by the INTL_ROAMING, TSAFE, COMMUNITY_WIFI, BROADBAND_TOPUP and INTL_TRAVEL_PASS
     * branches. Both the offer and the action are required, and the item takes its types from the
     * arguments. For example, a COMMUNITY_WIFI CREATE order gives orderType "CREATE", the offer's
     * code with a null part number, and INTERNET and VAS types.
     */
    private OrderRequest addOrderItem(ProductType productType,
                                      ServiceType serviceType,
                                      ServiceSubType serviceSubType) {
        if (marketOffer == null) {
            throw new IllegalStateException("Missing market offer");
        }
        if (actionType == null) {
            throw new IllegalArgumentException("Action type not defined");
        }
        orderRequest.orderRequestDetails.customerId = service.getCustomerId();
        orderRequest.orderRequestDetails.accountId = service.getAccountId();
        orderRequest.orderRequestDetails.orderIdentifier.identifier = service.getServiceId();
        // Every type that comes through here identifies the service with the literal USER_NAME
        // type, not with the service's own type.
        orderRequest.orderRequestDetails.orderIdentifier.identifierType = "USER_NAME";
        OrderItem item = new OrderItem();
        item.orderType = actionType.name();
        if (marketOffer.getProductIdentifier() != null) {
            item.orderItemIdentifier.code = marketOffer.getProductIdentifier().getCode();
            // Part numbers survive only for INTERNATIONAL_TRAVEL_PASS; every other type sends the
            // code alone, and nothing is set when the offer has no product identifier.
            if (productType == ProductType.INTERNATIONAL_TRAVEL_PASS ) {
                item.orderItemIdentifier.partNumber = marketOffer.getProductIdentifier().getPartNumber();
            } else {
                item.orderItemIdentifier.partNumber = null;
            }
        }
        if (marketOffer.getCompatibleServiceProductIdentifier() != null) {
            item.compatibleServiceProductIdentifier.code = marketOffer.getCompatibleServiceProductIdentifier().getCode();
            item.compatibleServiceProductIdentifier.partNumber = marketOffer.getCompatibleServiceProductIdentifier().getPartNumber();
        }
        item.orderItemOfferType.productType = productType;
        item.orderItemOfferType.serviceSubType = serviceSubType;
        item.orderItemOfferType.serviceType = serviceType;
        orderRequest.orderRequestDetails.orderItems.add(item);
        return orderRequest;
    }

    /**
     * Order kinds that choose the branch in build. BROADBAND_TOPUP and INTL_TRAVEL_PASS map to
     * differently named ProductType values there.
     */
    public enum Type {
        RCS,
        SYMETIA_AIR_DATA_PACK,
        DATAPACK,
        TSAFE,
        COMMUNITY_WIFI,
        BROADBAND_TOPUP,
        BLOCK_CHARGING,
        FUSE_MUSIC_SUBS,
        INTL_ROAMING,
        INTL_TRAVEL_PASS,
        MEDIA_MOBILITY
    }

    /**
     * The chosen constant's name is sent as the item's order type in every branch except the
     * datapack one.
     */
    public enum OrderActionType {
        CREATE,
        CANCEL
    }
}
