/*
 * Interceptor that copies the TRANSACTION_ID option into the session as ltid. It copies
 * CURRENCY_ID as currency_id only when that value is not empty.
 */
package app.net.request;

public class TransactionHandler implements RequestInterceptor {

    @Override
    public void intercept(RequestBuilder builder, EventContext eventContext) {
        String transactionId = (String) builder.getOption("TRANSACTION_ID");
        String currencyId = (String) builder.getOption("CURRENCY_ID");
        eventContext.session.addParam("ltid", transactionId);
        if (SdkUtils.isNotEmpty(currencyId)) {
            eventContext.session.addParam("currency_id", currencyId);
        }
    }
}
