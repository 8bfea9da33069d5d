/*
 * Serializable holder for a product's configuration: display texts, price, SMS keyword and
 * shortcode, opt-in profile and credits. Most members are plain accessors; computeCredits applies
 * the multiplier to an integer credit amount, and getFormattedText puts that result into the text.
 * Some setter pairs write the same field: setCredits and setCreditsAmount both set credits,
 * setCreditName and setCreditsName both set creditsName, and setApplyMultiplier and
 * setCreditsMultiplier both set applyMultiplier. getCreditName and getCreditAmount return the raw
 * fields instead.
 */
package mp.lib.model;

import java.io.Serializable;

import billing.lib.NoOpLogger;

public class ProductInfo implements Serializable {

    private String productId;

    private String title;
    private boolean recurring;
    /**
     * With the default of 1.0 and applyMultiplier true, computeCredits returns the parsed amount
     * unchanged, e.g. "10" stays "10".
     */
    private double multiplier = 1.0;
    private boolean trial;
    private String currency;
    private boolean applyMultiplier = true;
    private String description;
    private String category;
    private String keyword;
    private String text;
    private String unit;
    private String subtitle;
    private String label;
    /**
     * Parsed as an int by computeCredits and used as the text to replace in getFormattedText.
     */
    private String credits;
    /**
     * Returned by getCreditName and getCreditAmount; computeCredits never reads them.
     */
    private String creditNameRaw;
    private String creditAmountRaw;
    private String priceLabel;
    private String code;
    private String notes;
    private String pattern;
    private String failedText;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFailedText(String failedText) {
        this.failedText = failedText;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Multiplies the integer credit amount and rounds down: "10" with 1.5 gives "15", and "7" with
     * 1.5 gives 10.5, so "10". Text that is not an integer, or null, is logged and returned
     * unchanged. The cast to int caps very large products at Integer.MAX_VALUE.
     */
    public String computeCredits() {
        String creds;
        if (applyMultiplier) {
            try {
                int intCreds = Integer.parseInt(credits);
                double newCreds = Math.floor(intCreds * multiplier);
                creds = Integer.toString((int) newCreds);
            } catch (NumberFormatException e) {
                NoOpLogger.warn("Failed to parse credit amount.");
                creds = credits;
            }
        } else {
            creds = credits;
        }
        return creds;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    /**
     * Returns creditAmountRaw, not the computed credits that the builder stores.
     */
    public String getCreditAmount() {
        return creditAmountRaw;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public boolean isRecurring() {
        return recurring;
    }

    /**
     * Returns the text with its first credit amount replaced by the multiplied
     * credit amount, or the text as is when the multiplier is not applied.
     */
    public String getFormattedText() {
        if (!applyMultiplier || credits == null || text == null) {
            return text;
        }

        String b = computeCredits();

        if (b == null) {
            return text;
        }

        // replaceFirst treats credits as a regular expression. Example: text "Get 10 coins",
        // credits "10" and multiplier 2 give "Get 20 coins".
        return text.replaceFirst(credits, b);
    }

    /**
     * @return if this item applies the multiplier to its credit amount
     */
    public boolean isApplyMultiplier() {
        return applyMultiplier;
    }

    public void setApplyMultiplier(boolean applyMultiplier) {
        this.applyMultiplier = applyMultiplier;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCreditNameRaw(String creditNameRaw) {
        this.creditNameRaw = creditNameRaw;
    }

    public void setCreditAmountRaw(String creditAmountRaw) {
        this.creditAmountRaw = creditAmountRaw;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns creditNameRaw; the builder reads getCreditsName, a different field.
     */
    public String getCreditName() {
        return creditNameRaw;
    }

    @Override
    public String toString() {
        return null;
    }

    // Price, message and opt-in profile as the service XML gives them.
    private String amount;
    /**
     * Read by the builder only when the service's billing type is 0; otherwise the message uses
     * "unknown".
     */
    private String shortcode;
    private String display;
    private String sku;
    private String productName;
    private boolean vatIncluded;
    private String failedPattern;
    private String confirmationPattern;
    /**
     * The builder copies this profile only when shortcode, keyword and MT pattern are all
     * non-empty; optInOptional chooses opt-in status 3 instead of 1.
     */
    private String optInShortcode;
    private String optInKeyword;
    private String optInMtPattern;
    private String optInMoPattern;
    private boolean optInOptional;
    private String creditsName;
    private String creditsDisplay;
    private String creditsDescription;

    /**
     * Copied into the message's priceAmount by withProductInfo.
     */
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getShortcode() { return shortcode; }
    public void setShortcode(String shortcode) { this.shortcode = shortcode; }
    public String getDisplay() { return display; }
    public void setDisplay(String display) { this.display = display; }
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public boolean isVatIncluded() { return vatIncluded; }
    public void setVatIncluded(boolean vatIncluded) { this.vatIncluded = vatIncluded; }
    public String getFailedPattern() { return failedPattern; }
    public void setFailedPattern(String failedPattern) { this.failedPattern = failedPattern; }
    public String getConfirmationPattern() { return confirmationPattern; }
    public void setConfirmationPattern(String confirmationPattern) { this.confirmationPattern = confirmationPattern; }
    public String getOptInShortcode() { return optInShortcode; }
    public void setOptInShortcode(String optInShortcode) { this.optInShortcode = optInShortcode; }
    public String getOptInKeyword() { return optInKeyword; }
    public void setOptInKeyword(String optInKeyword) { this.optInKeyword = optInKeyword; }
    public String getOptInMtPattern() { return optInMtPattern; }
    public void setOptInMtPattern(String optInMtPattern) { this.optInMtPattern = optInMtPattern; }
    public String getOptInMoPattern() { return optInMoPattern; }
    public void setOptInMoPattern(String optInMoPattern) { this.optInMoPattern = optInMoPattern; }
    public boolean isOptInOptional() { return optInOptional; }
    public void setOptInOptional(boolean optInOptional) { this.optInOptional = optInOptional; }
    public String getCreditsName() { return creditsName; }
    public void setCreditsName(String creditsName) { this.creditsName = creditsName; }
    /**
     * Writes creditsName, not the creditNameRaw that getCreditName returns.
     */
    public void setCreditName(String creditName) { this.creditsName = creditName; }
    /**
     * Writes the same credits field as setCredits.
     */
    public void setCreditsAmount(String creditsAmount) { this.credits = creditsAmount; }
    public String getCreditsDisplay() { return creditsDisplay; }
    public void setCreditsDisplay(String creditsDisplay) { this.creditsDisplay = creditsDisplay; }
    public String getCreditsDescription() { return creditsDescription; }
    public void setCreditsDescription(String creditsDescription) { this.creditsDescription = creditsDescription; }
    /**
     * Writes the same flag as setApplyMultiplier.
     */
    public void setCreditsMultiplier(boolean creditsMultiplier) { this.applyMultiplier = creditsMultiplier; }
}
