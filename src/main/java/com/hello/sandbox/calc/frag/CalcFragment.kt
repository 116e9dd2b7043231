/*
 * A calculator screen whose display text is built only through show, which also hands each new
 * text to the listener. The key buttons append to the text, clear empties it, and delete drops its
 * last character. "=" replaces the text with evaluate's result or an error string. evaluate parses
 * the expression into number and operator lists and folds them in two passes.
 */
package com.hello.sandbox.calc.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hello.miheapp.R
import java.math.BigDecimal
import java.math.MathContext

/**
 * The calculator the lock screen is disguised as. Every change of the display is handed to the
 * listener, so typing the password (or a service code) is enough; "=" works out the expression.
 */
class CalcFragment : Fragment() {

    /**
     * Receives the display text after every change, including "" after clear and the error string.
     */
    interface InnerCalcResultChangeListener {
        fun innerCalcResultChanged(calcResult: String?)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CalcFragment = CalcFragment()

        /**
         * Button id to the text it appends. "×" and "÷" are the same glyphs evaluate splits on.
         */
        private val KEYS = mapOf(
            R.id.calc_0 to "0", R.id.calc_1 to "1", R.id.calc_2 to "2", R.id.calc_3 to "3",
            R.id.calc_4 to "4", R.id.calc_5 to "5", R.id.calc_6 to "6", R.id.calc_7 to "7",
            R.id.calc_8 to "8", R.id.calc_9 to "9", R.id.calc_dot to ".", R.id.calc_plus to "+",
            R.id.calc_minus to "-", R.id.calc_times to "×", R.id.calc_divide to "÷"
        )

        /**
         * Works out an expression of numbers joined by + - × ÷, × and ÷ first; null when it is
         * malformed or divides by zero.
         */
        fun evaluate(expression: String): String? {
            val numbers = mutableListOf<BigDecimal>()
            val operators = mutableListOf<Char>()
            val current = StringBuilder()
            for (c in expression) {
                // An operator only splits when a number is pending. So a leading "-", or one right
                // after another operator, becomes the next number's sign: "-3×-2" parses to [-3,
                // -2] with [×] and gives 6.
                if (c in "+-×÷" && current.isNotEmpty()) {
                    // A part that isn't a decimal, such as "1.2.3", makes the whole expression
                    // null.
                    numbers.add(current.toString().toBigDecimalOrNull() ?: return null)
                    operators.add(c)
                    current.clear()
                } else {
                    current.append(c)
                }
            }
            // The last number is added here. A trailing operator leaves it empty, so "3+" returns
            // null.
            numbers.add(current.toString().toBigDecimalOrNull() ?: return null)
            var i = 0
            // The first pass folds × and ÷ into the number on their left. i stays put after a fold
            // because the next operator moves into slot i. For "2+3×4", [2,3,4] with [+,×] becomes
            // [2,12] with [+].
            while (i < operators.size) {
                val op = operators[i]
                if (op == '×' || op == '÷') {
                    val right = numbers.removeAt(i + 1)
                    if (op == '÷' && right.signum() == 0) return null
                    // DECIMAL64 keeps 16 significant digits, so an endless quotient such as 1÷3
                    // rounds instead of throwing.
                    numbers[i] = if (op == '×') numbers[i].multiply(right) else numbers[i].divide(right, MathContext.DECIMAL64)
                    operators.removeAt(i)
                } else {
                    i++
                }
            }
            // Only + and - are left, applied left to right: [2,12] with [+] gives 14.
            var result = numbers[0]
            for (j in operators.indices) {
                result = if (operators[j] == '+') result.add(numbers[j + 1]) else result.subtract(numbers[j + 1])
            }
            // This drops trailing zeros without scientific notation: 2.50 gives "2.5", and 100
            // (stripped to 1E+2) still prints "100".
            return result.stripTrailingZeros().toPlainString()
        }
    }

    private var listener: InnerCalcResultChangeListener? = null
    private lateinit var display: TextView

    fun setCalcResultChangeListener(listener: InnerCalcResultChangeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        display = view.findViewById(R.id.calc_display)!!
        for ((id, key) in KEYS) {
            // Keys append with no check, so "1++" can be typed. Pressing "=" on it then shows the
            // error string.
            view.findViewById<View>(id)!!.setOnClickListener { show(display.text.toString() + key) }
        }
        view.findViewById<View>(R.id.calc_clear)!!.setOnClickListener { show("") }
        // On an empty display, dropLast leaves "".
        view.findViewById<View>(R.id.calc_delete)!!.setOnClickListener { show(display.text.toString().dropLast(1)) }
        view.findViewById<View>(R.id.calc_equal)!!.setOnClickListener {
            val text = display.text.toString()
            // On an empty display, "=" does nothing and the listener is not called.
            if (text.isNotEmpty()) {
                show(evaluate(text) ?: getString(R.string.calc_error))
            }
        }
    }

    private fun show(text: String) {
        display.text = text
        listener?.innerCalcResultChanged(text)
    }
}
