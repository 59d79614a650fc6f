/*
 * Checks text fields created by the engine's named calls. Each test adds one with Add, sends calls
 * and runs Idle. It then asserts on the EditText in the frame layout or on the latest native
 * callback recorded by ShadowNatives.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;

public class TextFieldTest extends EngineTest
{
	/**
	 * Returns the newest frame layout child, so nothing else may be added between the call and the
	 * lookup. The address is what the field hands back in its native callbacks.
	 */
	private EditText Add(int index, int address) throws Throwable
	{
		Call("TextFieldADD", index, 10, 20, 210, 60, false, 1.0f, 1.0f, 4, address);
		Idle();
		return (EditText)activity.m_FrameLayout.getChildAt(activity.m_FrameLayout.getChildCount() - 1);
	}

	@Test
	public void fieldTakesAndGivesText() throws Throwable
	{
		EditText field = Add(3, 1234);
		// 200 is 210 minus 10, so this add call takes right and bottom edges.
		assertEquals(200, field.getLayoutParams().width);
		assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
		Call("TextFieldString_Set", 3, "hello");
		Call("TextFieldString_FontSize_Set", 3, 24);
		// The getter answers through a native callback rather than a return value.
		Call("TextFieldString_Get", 3);
		Idle();
		assertArrayEquals(new Object[] { "nativeBpTextField_String_Get", "hello", 24, 3, 1234 }, ShadowNatives.last("nativeBpTextField_String_Get"));
		// Typing is reported with the whole text at once, with no Idle needed.
		field.append("7");
		assertArrayEquals(new Object[] { "nativeBpTextFieldSyncText", 1234, "hello7" }, ShadowNatives.last("nativeBpTextFieldSyncText"));
		Call("TextFieldKeyboardWillShow_Set", 3, true);
		// Activation reports the active state with the address, plus a callback of type 1 with a
		// will-show time of 0.
		Call("TextFieldKeyboard_Active_Set", 3, true);
		Idle();
		assertTrue(field.hasFocus());
		assertArrayEquals(new Object[] { "nativeBpTextField_Active_Get", 1, 1234, true }, ShadowNatives.last("nativeBpTextField_Active_Get"));
		assertArrayEquals(new Object[] { "nativeBpTextFieldCallback", 1, 0 }, ShadowNatives.last("nativeBpTextFieldCallback"));
		Call("TextFieldDelete", 3);
		Idle();
		assertNull(field.getParent());
	}

	@Test
	public void fieldSettingsTakeEffect() throws Throwable
	{
		EditText field = Add(0, 99);
		Call("TextFieldSecureText_Set", 0, true);
		Call("TextFieldMaximumInputSize_Set", 0, 4);
		Call("TextFieldHintString_Set", 0, "name");
		// Colours here are alpha, red, green, blue from 0 to 255, so 255,255,0,0 gives opaque red
		// 0xFFFF0000.
		Call("TextFieldString_Color_Set", 0, 255, 255, 0, 0);
		Call("TextFieldBackGround_Color_Set", 0, 255, 0, 0, 255);
		Call("TextFieldRect_Set", 0, 5, 6, 70, 30);
		Call("TextFieldUserInteraction_Set", 0, false);
		Call("TextFieldKeyboardType_Set", 0, 7);
		Call("TextFieldKoreanText_Set", 0, true);
		Idle();
		assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
		// The limit of 4 also cuts text that is set from code.
		field.setText("abcdefg");
		assertEquals("abcd", field.getText().toString());
		assertEquals("name", field.getHint().toString());
		assertEquals(0xFFFF0000, field.getCurrentTextColor());
		assertEquals(0xFF0000FF, ((android.graphics.drawable.ColorDrawable)field.getBackground()).getColor());
		ViewGroup.MarginLayoutParams rect = (ViewGroup.MarginLayoutParams)field.getLayoutParams();
		// Unlike the add call, this rect call takes 70 as the width itself.
		assertEquals(70, rect.width);
		assertEquals(6, rect.topMargin);
		assertFalse(field.isEnabled());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getInputType());
		assertEquals("ko", field.getImeHintLocales().get(0).getLanguage());
	}
}
