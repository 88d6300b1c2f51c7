/*
 * Converts a volume between two unit labels by comparing them with the localized strings read from
 * UnitConverter.instance. Each branch tests one ordered source and target pair and multiplies or
 * divides by a fixed factor, and the first pair that matches wins. If no pair matches and the two
 * labels are equal, the input comes back unchanged; any other pair gives 0.0. For this to work,
 * UnitConverter.instance must already be set, and the labels must match the resource strings
 * exactly.
 */
package app.actions;

import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.UnitConverter;

public class VolumeConverter implements UnitConversion {

    @Override
    public double convert(String source, String target, double input) {

        // Every branch reads both resource strings again. Pairs come in forward and reverse order;
        // for example, 2 litres to millilitres gives 2 × 1000 = 2000.
        if (UnitConverter.instance.getString(R.string.volumeunitlitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitlitres).equals(target)) {
            return (input / 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitlitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(target)) {
            // A cubic metre holds 1000 litres, so 500 litres gives 500 × 0.001 = 0.5.
            return (input * 0.001);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitlitres).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitlitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitlitres).equals(target)) {
            return (input * 0.001);
        } else if (UnitConverter.instance.getString(R.string.volumeunitlitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(target)) {
            // The int literal 1000000 is widened to double, so the product is a double; 3 litres
            // gives 3,000,000.
            return (input * 1000000);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitlitres).equals(target)) {
            return (input / (1000000.0));
        } else if (UnitConverter.instance.getString(R.string.volumeunitlitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(target)) {
            // The factor is litres to cubic feet, rounded: 10 litres gives 0.3531.
            return (input * 0.03531);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(source) && UnitConverter.instance.getString(R.string.volumeunitlitres).equals(target)) {
            // The reverse factor is litres per cubic foot, so 2 cubic feet gives 56.6337.
            return (input * 28.31685);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(target)) {
            // Three steps of × 100 cube the metre to centimetre ratio: 3 gives 3,000,000.
            return ((input * 100.0) * 100.0) * 100.0;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(target)) {
            return (input / (1000000.0));
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(target)) {
            return ((input * 1000.0) * 1000.0) * 1000.0;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(target)) {
            // 1.0E9 is 1000 cubed, the number of cubic millimetres in a cubic metre, so 2.0E9
            // gives 2.
            return input / (1.0E9);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(target)) {
            return input * 1000000.0;
        } else if (UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(target)) {
            return input / 1000000.0;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(target)) {
            // 35.31467 cubic feet make one cubic metre; the reverse branch divides by the same
            // constant, so a round trip between the two returns the input.
            return input * 35.31467;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicm).equals(target)) {
            return input / 35.31467;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(target)) {
            return input / 1000.0;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(target)) {
            // A cubic centimetre and a millilitre are the same size, so the value passes through
            // in both directions.
            return (input);
        } else if (UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(target)) {
            return (input);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(target)) {
            // 28316.84659 cubic centimetres make one cubic foot, and the same constant is used for
            // millilitres further down.
            return (input) / 28316.84659;
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubiccm).equals(target)) {
            return (input * 28316.84659);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(target)) {
            return (input * 0.001);
        } else if (UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(target)) {
            return (input * 1000.0);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(target)) {
            // 2.8316846592E7 is the number of cubic millimetres in a cubic foot, so 1 cubic foot
            // gives 28,316,846.592.
            return input / (2.8316846592E7);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicmm).equals(target)) {
            return (input * 2.8316846592E7);
        } else if (UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(source) && UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(target)) {
            return input * 28316.84659;
        } else if (UnitConverter.instance.getString(R.string.volumeunitmillilitres).equals(source) && UnitConverter.instance.getString(R.string.volumeunitcubicfeet).equals(target)) {
            return input / 28316.84659;
        } else if (source.equals(target)) {
            return input;
        }
        // Any pair not listed, such as an unknown label, gives 0.0, which cannot be told apart
        // from a real result of zero.
        return 0.0;
    }

}
