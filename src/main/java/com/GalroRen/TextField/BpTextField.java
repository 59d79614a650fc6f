/*
 * Runs the engine's text-field requests on the main thread, so every view change happens on the UI
 * thread. handleMessage turns each message into an int array. Code 0 adds a field, and every other
 * code finds the field by the index in a[0]. Each field reports its text changes and focus changes
 * to the engine with its address. Active_Set reports keyboard shows and hides only for indices
 * whose notice was turned on with code 17.
 */
package com.GalroRen.TextField;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

/**
 * The text fields that the engine lays over the GL view, one EditText an index, acting on
 * Natives' keyboard handler codes (see TextFieldKeyboardWillShow_Set). Each field's tag is the
 * engine's object address.
 */
public class BpTextField extends Handler
{
	/** Android input types by the engine's keyboard type number; any other number is plain text. */
	private static final int[] m_InputTypes = { InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_TEXT, InputType.TYPE_CLASS_NUMBER,
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE,
		InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS };
	/**
	 * Fields by the engine's index; Add puts one in and code 1 takes it out.
	 */
	private final SparseArray<EditText> m_Fields = new SparseArray<EditText>();
	/**
	 * Whether Active_Set notifies the engine for an index; an index never set reads false.
	 */
	private final SparseBooleanArray m_WillShowNotice = new SparseBooleanArray();

	public BpTextField()
	{
		super(Looper.getMainLooper());
	}

	/**
	 * For example 7 gives an email field, while 8 or -1 gives plain text.
	 */
	private static int InputType_Get(int keyboardType)
	{
		return keyboardType >= 0 && keyboardType < m_InputTypes.length ? m_InputTypes[keyboardType] : InputType.TYPE_CLASS_TEXT;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// An int array is used as it is. Otherwise a holds the Integer obj, or arg1, followed by
		// arg2. So for text messages (codes 2 and 15), whose obj is a String, the index comes from
		// arg1: code 2 with arg1 3 and obj "abc" sets field 3 to "abc".
		int[] a = msg.obj instanceof int[] ? (int[])msg.obj : new int[] { msg.obj instanceof Integer ? (Integer)msg.obj : msg.arg1, msg.arg2 };
		if(msg.what == 0)
		{
			Add(a);
			return;
		}
		// Null for an index never added or already removed. The cases below need an existing
		// field.
		EditText field = m_Fields.get(a[0]);
		switch(msg.what)
		{
			case 1:
				MainActivity.GetInstance().m_FrameLayout.removeView(field);
				m_Fields.remove(a[0]);
				break;
			case 2:
				field.setText((String)msg.obj);
				break;
			case 3:
				// Sends the text, the size in whole pixels, the index and the address.
				Natives.nativeBpTextField_String_Get(field.getText().toString(), (int)field.getTextSize(), a[0], (Integer)field.getTag());
				break;
			case 5:
				// 1 hides the characters; any other value shows them again.
				field.setTransformationMethod(a[1] == 1 ? PasswordTransformationMethod.getInstance() : null);
				break;
			case 6:
				// 1 asks the keyboard for Korean; any other value clears the hint.
				field.setImeHintLocales(a[1] == 1 ? new LocaleList(Locale.KOREAN) : null);
				break;
			case 8:
				field.setTextSize(TypedValue.COMPLEX_UNIT_PX, a[1]);
				break;
			case 9:
				// a[1] to a[4] are alpha, red, green and blue, 0 to 255 each, so 255, 0, 0, 0 is
				// opaque black.
				field.setTextColor(Color.argb(a[1], a[2], a[3], a[4]));
				break;
			case 10:
				field.setBackgroundColor(Color.argb(a[1], a[2], a[3], a[4]));
				break;
			case 11:
				field.setInputType(InputType_Get(a[1]));
				break;
			case 12:
				// Here a[3] and a[4] are width and height, unlike Add, where they are right and
				// bottom.
				field.setLayoutParams(MainActivity.LayoutParams_Get(a[1], a[2], a[3], a[4]));
				break;
			case 13:
				Active_Set(a[0], field, a[1] == 1);
				break;
			case 14:
				// Replaces any earlier filters with a cap on the number of characters.
				field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(a[1]) });
				break;
			case 15:
				field.setHint((String)msg.obj);
				break;
			case 16:
				field.setEnabled(a[1] == 1);
				break;
			case 17:
				// Only Active_Set reads this flag.
				m_WillShowNotice.put(a[0], a[1] == 1);
				break;
		}
	}

	/** a: index, left, top, right, bottom, show the keyboard, font scale x and y in tenths, keyboard type, address. */
	private void Add(int[] a)
	{
		// Kept final so both listeners report with it.
		final int address = a[9];
		EditText field = new EditText(MainActivity.GetInstance());
		field.setTag(address);
		field.setSingleLine();
		// Tenths, so 10 gives 1.0 and 12 gives 1.2.
		field.setTextScaleX(a[6] / 10.0f);
		// Scales the default size: 40 px with a[7] of 15 becomes 60 px.
		field.setTextSize(TypedValue.COMPLEX_UNIT_PX, field.getTextSize() * a[7] / 10.0f);
		field.setInputType(InputType_Get(a[8]));
		field.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// Every change is synced, including setText from code 2.
				Natives.nativeBpTextFieldSyncText(address, s.toString());
			}
		});
		field.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus)
			{
				// The same focus state goes out twice, once as 1 or 0 and once as a boolean.
				Natives.nativeBpTextField_Active_Get(hasFocus ? 1 : 0, address, hasFocus);
			}
		});
		m_Fields.put(a[0], field);
		// Width and height come from the edges: left 100 and right 400 give 300.
		MainActivity.GetInstance().m_FrameLayout.addView(field, MainActivity.LayoutParams_Get(a[1], a[2], a[3] - a[1], a[4] - a[2]));
		// Focus is requested only after the field is in the layout.
		if(a[5] == 1)
			Active_Set(a[0], field, true);
	}

	/** Focuses the field and shows the keyboard, or hides it; with the notice on, the engine hears of it (1 show, 0 hide). */
	private void Active_Set(int index, EditText field, boolean active)
	{
		InputMethodManager imm = (InputMethodManager)MainActivity.GetInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(active)
		{
			field.requestFocus();
			imm.showSoftInput(field, 0);
		}
		else
		{
			field.clearFocus();
			imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		}
		// The engine hears 1 or 0, with 0 as the second argument, whether or not a keyboard
		// actually appeared.
		if(m_WillShowNotice.get(index))
			Natives.nativeBpTextFieldCallback(active ? 1 : 0, 0);
	}
}
