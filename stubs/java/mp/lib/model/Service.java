package mp.lib.model;

import java.util.ArrayList;
import java.util.List;

import billing.lib.ServiceError;

/**
 * Stand-in for the Fortumo in-app SDK's service description (missing from the tree): what the
 * service XML parsers fill in and the payment flow reads. Plain holder; validate() refuses an SMS
 * service without prices.
 */
public class Service {

    private final String serviceId;
    private final String inAppSecret;
    private String serviceName;
    private int billingType;
    private int actionType;
    private long timeout = 60L;
    private boolean sandbox;
    private boolean virtualCreditSales;
    private String vat;
    private String supportWebsite, supportPhone, supportEmail;
    private boolean pendingTextEnabled = true;
    private String footer, footerLinkText, footerLinkUrl;
    private String confirmationText, confirmationHtml;
    private boolean skipPaymentDialog, showHistory, reverseButtons;
    private String localInfo, englishInfo, localLegal, englishLegal, localPending, englishPending;
    private boolean ccbEncEnabled;
    private String ccbEncKey;
    private PaymentRequest ccbAction;
    private String alternativeFlow;
    private String creditName;
    private final List<ProductInfo> products = new ArrayList<ProductInfo>();
    private final List<PaymentRequest> dcbActions = new ArrayList<PaymentRequest>();

    public Service(String serviceId, String inAppSecret) {
        this.serviceId = serviceId;
        this.inAppSecret = inAppSecret;
    }

    public String getServiceId() { return serviceId; }
    public String getInAppSecret() { return inAppSecret; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    /** 0 SMS, 1 direct carrier billing, 3 web */
    public int getBillingType() { return billingType; }
    public void setDcbMode(int mode) { this.billingType = mode; }
    public int getActionType() { return actionType; }
    /** the kind of payment screen: the billing type (0 SMS, 1 carrier, 3 web) */
    public int getType() { return billingType; }
    /** the texts shown before paying: the local information and legal texts */
    public String getPrimaryNotice() { return localInfo; }
    public String getSecondaryNotice() { return localLegal; }
    /** seconds to wait for a payment's result */
    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
    public boolean isSandbox() { return sandbox; }
    public void setSandbox(boolean sandbox) { this.sandbox = sandbox; }
    public void setVirtualCreditSales(boolean v) { this.virtualCreditSales = v; }
    public void setVat(String vat) { this.vat = vat; }
    public void setSupportWebsite(String s) { this.supportWebsite = s; }
    public void setSupportPhone(String s) { this.supportPhone = s; }
    public void setSupportEmail(String s) { this.supportEmail = s; }
    public void setPendingTextEnabled(boolean b) { this.pendingTextEnabled = b; }
    public void setFooter(String s) { this.footer = s; }
    public void setFooterLinkText(String s) { this.footerLinkText = s; }
    public void setFooterLinkUrl(String s) { this.footerLinkUrl = s; }
    public void setConfirmationText(String s) { this.confirmationText = s; }
    public void setConfirmationHtml(String s) { this.confirmationHtml = s; }
    public void setSkipPaymentDialog(boolean b) { this.skipPaymentDialog = b; }
    public void setShowHistory(boolean b) { this.showHistory = b; }
    public void setReverseButtons(boolean b) { this.reverseButtons = b; }
    public void setLocalInfo(String s) { this.localInfo = s; }
    public void setEnglishInfo(String s) { this.englishInfo = s; }
    public void setLocalLegal(String s) { this.localLegal = s; }
    public void setEnglishLegal(String s) { this.englishLegal = s; }
    public void setLocalPending(String s) { this.localPending = s; }
    public void setEnglishPending(String s) { this.englishPending = s; }
    public void setCcbEncEnabled(boolean b) { this.ccbEncEnabled = b; }
    public void setCcbEncKey(String s) { this.ccbEncKey = s; }
    public String getCcbEncryptionKey() { return ccbEncEnabled ? ccbEncKey : null; }
    public PaymentRequest getCcbAction() { return ccbAction; }
    public void setCcbAction(PaymentRequest action) { this.ccbAction = action; }
    public void setAlternativeFlow(String s) { this.alternativeFlow = s; }
    public void setCreditName(String s) { this.creditName = s; }
    public void addDcbAction(PaymentRequest action) { dcbActions.add(action); }
    public void addProduct(ProductInfo product) { products.add(product); }

    public ProductInfo getProduct(int index) {
        return index >= 0 && index < products.size() ? products.get(index) : null;
    }

    /** the country data of a big XML is read again for the next country */
    public void resetCountryData() {
        products.clear();
        dcbActions.clear();
    }

    public void finishParsing() throws ServiceError {
        validate();
    }

    public void validate() throws ServiceError {
        if (billingType == 0 && products.isEmpty()) {
            throw new ServiceError(true, -5, "Service has no prices.");
        }
    }
}
