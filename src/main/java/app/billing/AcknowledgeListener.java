/*
 * Receives the result of a purchase acknowledgement and discards it; the constructor keeps no
 * reference to the manager.
 */
package app.billing;

public class AcknowledgeListener implements c.a.a.a.b_2 {


    public AcknowledgeListener(BillingManager managerReference) {
    }

    @Override
    public void a(c.a.a.a.s billingResult) {

    }
}
