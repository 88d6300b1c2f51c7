/*
 * Converts between US dollars and Indian rupees at a fixed rate of 65: 10 USD gives 650 INR, and
 * 650 INR gives 9.997 USD because the reverse factor 0.01538 is rounded. Same-unit pairs return
 * val and others return 0.
 */
package app.actions;

import app.helpers.UnitChecks;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class CurrencyConverter implements UnitConversion {
    @Override
    public double convert(String from, String to, double val) {
        if (UnitChecks.matches(UnitConverter.instance, R.string.currencyunitusd, from) && UnitChecks.matches(UnitConverter.instance, R.string.currencyunitinr, to)) {
            return val*65;
        }
        if (UnitChecks.matches(UnitConverter.instance, R.string.currencyunitinr, from) && UnitChecks.matches(UnitConverter.instance, R.string.currencyunitusd, to)) {
            return val*0.01538;
        }
        return from.equals(to) ? val : 0;
    }
}
