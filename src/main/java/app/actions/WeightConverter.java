/*
 * Converts a weight between two unit labels by comparing them with the localized strings read from
 * UnitConverter.instance. Each branch checks one ordered source and target pair and then applies
 * one fixed factor; the first match wins. If the labels are equal and no pair matched, the input
 * is returned; any other pair gives 0.0.
 */
package app.actions;

import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class WeightConverter implements UnitConversion {

    @Override
    public double convert(String source, String target, double input) {

        // The labels must equal the resource strings exactly, including case. For example, 2.5 kg
        // to grams gives 2.5 × 1000 = 2500.
        if (UnitConverter.instance.getString(R.string.weightunitkg).equals(source) && UnitConverter.instance.getString(R.string.weightunitgm).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.weightunitgm).equals(source) && UnitConverter.instance.getString(R.string.weightunitkg).equals(target)) {
            return (input / 1000.0);
        } else if (UnitConverter.instance.getString(R.string.weightunitkg).equals(source) && UnitConverter.instance.getString(R.string.weightunitlb).equals(target)) {
            // A rounded pounds-per-kilogram factor is used, so 2 kg gives 4.4092 lb.
            return (input * 2.2046);
        } else if (UnitConverter.instance.getString(R.string.weightunitlb).equals(source) && UnitConverter.instance.getString(R.string.weightunitkg).equals(target)) {
            return (input * 0.454);
        } else if (UnitConverter.instance.getString(R.string.weightunitkg).equals(source) && UnitConverter.instance.getString(R.string.weightunitounce).equals(target)) {
            return (input * 35.27396);
        } else if (UnitConverter.instance.getString(R.string.weightunitounce).equals(source) && UnitConverter.instance.getString(R.string.weightunitkg).equals(target)) {
            return (input * 0.02835);
        } else if (UnitConverter.instance.getString(R.string.weightunitkg).equals(source) && UnitConverter.instance.getString(R.string.weightunitmg).equals(target)) {
            // The int literal is widened to double, so 1.5 kg gives 1,500,000 mg.
            return (input * 1000000);
        } else if (UnitConverter.instance.getString(R.string.weightunitmg).equals(source) && UnitConverter.instance.getString(R.string.weightunitkg).equals(target)) {
            return (input / (1000000.0));
        } else if (UnitConverter.instance.getString(R.string.weightunitgm).equals(source) && UnitConverter.instance.getString(R.string.weightunitlb).equals(target)) {
            // Grams to pounds uses the rounded factor 0.0022, so 1000 g gives 2.2.
            return (input * 0.0022);
        } else if (UnitConverter.instance.getString(R.string.weightunitlb).equals(source) && UnitConverter.instance.getString(R.string.weightunitgm).equals(target)) {
            return (input * 453.6);
        } else if (UnitConverter.instance.getString(R.string.weightunitgm).equals(source) && UnitConverter.instance.getString(R.string.weightunitmg).equals(target)) {
            return (input * 1000);
        } else if (UnitConverter.instance.getString(R.string.weightunitmg).equals(source) && UnitConverter.instance.getString(R.string.weightunitgm).equals(target)) {
            return (input / (1000.0));
        } else if (UnitConverter.instance.getString(R.string.weightunitgm).equals(source) && UnitConverter.instance.getString(R.string.weightunitounce).equals(target)) {
            return (input * 0.03527);
        } else if (UnitConverter.instance.getString(R.string.weightunitounce).equals(source) && UnitConverter.instance.getString(R.string.weightunitgm).equals(target)) {
            return (input * 28.34952);
        } else if (UnitConverter.instance.getString(R.string.weightunitlb).equals(source) && UnitConverter.instance.getString(R.string.weightunitmg).equals(target)) {
            // 453592.37 milligrams make one pound, and the reverse branch divides by the same
            // constant.
            return (input * 453592.37);
        } else if (UnitConverter.instance.getString(R.string.weightunitmg).equals(source) && UnitConverter.instance.getString(R.string.weightunitlb).equals(target)) {
            return (input / (453592.37));
        } else if (UnitConverter.instance.getString(R.string.weightunitounce).equals(source) && UnitConverter.instance.getString(R.string.weightunitmg).equals(target)) {
            // 2 ounces gives 2 × 28349.52313 = 56699.04626 mg.
            return (input * 28349.52313);
        } else if (UnitConverter.instance.getString(R.string.weightunitmg).equals(source) && UnitConverter.instance.getString(R.string.weightunitounce).equals(target)) {
            return (input / 28349.0);
        } else if (UnitConverter.instance.getString(R.string.weightunitlb).equals(source) && UnitConverter.instance.getString(R.string.weightunitounce).equals(target)) {
            // A pound is 16 ounces, so 5 lb gives 80 oz, and 80 oz divided by 16 gives 5 again.
            return (input * 16);
        } else if (UnitConverter.instance.getString(R.string.weightunitounce).equals(source) && UnitConverter.instance.getString(R.string.weightunitlb).equals(target)) {
            return (input / 16);
        } else if (source.equals(target)) {
            return (input);
        }

        // Any pair not listed returns 0.0, the same value that an input of zero would give.
        return 0.0;
    }

}
