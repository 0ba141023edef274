/*
 * Signs a user in with mail and password through Firebase Authentication and moves on to the main
 * screen once signed in. Text watchers copy each field into mail and pass as the user types. The
 * menu's sign-in item or the keyboard's done action runs clickOk, which checks both values and
 * then calls signIn. signIn never navigates itself: a successful sign-in changes the auth state,
 * and the listener registered between onStart and onStop sees a current user and calls clickNext.
 * The sign-in menu item doubles as a busy flag, so the menu must exist before a request can start.
 */
package eu.dalvifen.floorball;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class VCLoginSignin extends AppCompatActivity {

	/**
	 * Set in setupAuthListener during onCreate; onStart and onStop both use it, so
	 * setupAuthListener has to run first.
	 */
	private FirebaseAuth auth;
	private FirebaseAuth.AuthStateListener authListener;

	private EditText mailField;
	private EditText passField;

	/**
	 * First item of the inflated menu, set in onCreateOptionsMenu; its enabled state marks whether
	 * a sign-in request is in flight.
	 */
	private MenuItem signinMenuItem;

	/**
	 * Latest text of each field as kept by the watchers; null until the user types, which
	 * TextUtils.isEmpty treats like an empty string.
	 */
	private String mail;
	private String pass;

	private Animation shakeAnimation;

	/**
	 * Stores a changed text in the value that matches the view id; any other id is only logged.
	 */
	private void setInputText(int id, String text)
	{
		switch (id)
		{
			case R.id.a_sign_mail:
				mail = text;
				break;

			case R.id.a_sign_pass:
				pass = text;
				break;

			default:
				Logger.log("VCLoginSignin clickText: %s", text);
				break;
		}
	}

	public void clickBack(View view)
	{
		super.onBackPressed();
	}

	/**
	 * With FLAG_ACTIVITY_CLEAR_TOP, an AMain already in the task is brought forward and the
	 * activities above it, this one included, are finished. The view argument is unused, so the
	 * auth listener can pass null.
	 */
	private void clickNext(View view)
	{
		Intent intent = new Intent(this, AMain.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		ActivityHelper.start(this, intent);
	}

	private void setupButtons()
	{
		View.OnClickListener backSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickBack(view);
			}
		};

		View.OnClickListener nextSel = new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				clickNext(view);
			}
		};

		View button = findViewById(R.id.button_back);
		if (button != null)
			button.setOnClickListener(backSel);

		button = findViewById(R.id.button_next);
		if (button != null)
			button.setOnClickListener(nextSel);
	}

	private void setupAuthListener()
	{
		this.auth = FirebaseAuth.getInstance();
		this.authListener = new FirebaseAuth.AuthStateListener()
		{
			@Override
			public void onAuthStateChanged(@NonNull FirebaseAuth auth)
			{
				// Firebase calls this on sign-in, on sign-out and once right after the listener is
				// added, so a user who is already signed in when the screen starts goes straight
				// on to AMain.
				FirebaseUser firebaseUser = auth.getCurrentUser();
				if (firebaseUser == null)
				{
					Logger.log("VCLoginSignin onAuthStateChanged: sign out");
				}
				else
				{
					Logger.log("VCLoginSignin onAuthStateChanged: sign in "
							+ " (prov, name, mail) = ("
							+ "'" + firebaseUser.getProviderId() + "'"
							+ ", '" + firebaseUser.getDisplayName() + "'"
							+ ", '" + firebaseUser.getEmail() + "')");

					clickNext(null);
				}
			}
		};
	}

	private void setupInputs()
	{
		/*
		 * Keep the entered mail and password and sign in on the keyboard's done action
		 */

		this.mailField = findViewById(R.id.a_sign_mail);
		this.passField = findViewById(R.id.a_sign_pass);

		TextWatcher mailWather = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				setInputText(R.id.a_sign_mail, s.toString());
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		};

		TextWatcher passWather = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				setInputText(R.id.a_sign_pass, s.toString());
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		};

		TextView.OnEditorActionListener textListener = new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView textField, int actionId, KeyEvent keyEvent)
			{
				// Only the password field gets this listener; returning false leaves the action
				// unconsumed, so the field's default done handling still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE)
					clickOk(null);

				return false;
			}
		};

		this.mailField.addTextChangedListener(mailWather);
		this.passField.addTextChangedListener(passWather);
		this.passField.setOnEditorActionListener(textListener);
	}

	/**
	 * Each empty value marks its field as the one to shake. When both are empty, the mail message
	 * is shown but only the password field shakes, because its check runs last. The animation is
	 * loaded on the first call and reused afterwards.
	 */
	public void clickOk(View view)
	{
		if (shakeAnimation == null)
		{
			shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		}

		EditText errorField = null;
		boolean error = false;

		if (TextUtils.isEmpty(mail))
		{
			Logger.log("VCLoginSignin clickOk error: mail");

			errorField = mailField;
			error = true;

			ActivityHelper.showError(this, getResources().getString(R.string.a_reg_error_no_mail));
		}

		if (TextUtils.isEmpty(pass))
		{
			Logger.log("VCLoginSignin clickOk error: pass " + passField);

			errorField = passField;
			error = true;
		}

		if (errorField != null && shakeAnimation != null)
		{
			errorField.startAnimation(shakeAnimation);
		}

		if (error)
			return;

		signIn();
	}

	public void signIn()
	{
		// One request at a time: the item stays disabled until it completes or the screen stops.
		if (!signinMenuItem.isEnabled())
			return;
		signinMenuItem.setEnabled(false);
		// On success nothing more happens here, because the auth listener reacts to the new user.
		// On failure the exception message is shown, or the word error when there is no exception.
		auth.signInWithEmailAndPassword(mail, pass)
		.addOnCompleteListener(this, new OnCompleteListener<AuthResult>()
		{
			@Override
			public void onComplete(@NonNull Task<AuthResult> task)
			{
				Logger.log("VCLoginSignin clickSignin:onComplete: " + task.isSuccessful());
				// Re-enabled whatever the outcome, so a failed attempt can be retried.
				signinMenuItem.setEnabled(true);

				if (!task.isSuccessful())
				{
					Exception ex = task.getException();

					String error = ex == null ? "error" : ex.getMessage();
					Logger.log("VCLoginSignin clickSignin error: %s", error);

					ActivityHelper.showError(VCLoginSignin.this, error);

					return;
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_signin);

		ActivityHelper.setup(this);

		setupInputs();
		setupButtons();
		setupAuthListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_login_signin, menu);
		// Taken by position, so the sign-in item has to stay first in menu_login_signin.
		signinMenuItem = menu.getItem(0);

		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Logger.log("dealloc VCLoginSignin");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		if (id == R.id.menu_signin_ok)
		{
			clickOk(null);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Removed again in onStop, so auth changes only navigate while the screen is started.
		auth.addAuthStateListener(authListener);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (authListener != null)
		{
			auth.removeAuthStateListener(authListener);
		}
		// A pending request's listener goes with the stop, so signing in is open again.
		if (signinMenuItem != null)
			signinMenuItem.setEnabled(true);
	}
}
