/*
 * Helpers that drive the app under Robolectric the way a user would: they start activities, click
 * views and then run the main looper, read text from screens and dialogs, and read or write
 * private files. demarrer and suivante both go through lancer, which finds the activity class
 * named by an intent and takes it through its full startup. Text written with ecrire is read back
 * by the app's own Accueil.lire, so tests and app agree on file contents.
 */
package com.zaldanor.snake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/** Ce que fait un joueur sous Robolectric : lancer l'application, toucher, lire l'écran et les fichiers. */
final class Appli {

    static Context contexte() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lance l'activité de lancement que nomme le manifeste, comme le lanceur d'Android. */
    static Activity demarrer() {
        // It uses the manifest's launcher intent, so it follows whichever activity the manifest
        // names as the launcher.
        return lancer(contexte().getPackageManager().getLaunchIntentForPackage(contexte().getPackageName()));
    }

    /** Lance l'activité que l'application vient de démarrer. */
    static Activity suivante() {
        // getNextStartedActivity takes the recorded intent; if no activity was started it returns
        // null, and lancer then fails.
        return lancer(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity lancer(Intent intent) {
        try {
            Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so the views and posted runnables from onCreate
            // are in place when it returns.
            return Robolectric.buildActivity(classe, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void cliquer(View v) {
        v.performClick();
        // Running the looper carries out what the click posted, such as showing a dialog or
        // starting an activity, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texte(Activity activite, int id) {
        return ((TextView) activite.findViewById(id)).getText().toString();
    }

    /** Le titre de la dernière page de MyDialogFragment ouverte. */
    static String titre() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    static void ecrire(String fichier, String texte) throws IOException {
        try (FileOutputStream out = contexte().openFileOutput(fichier, Context.MODE_PRIVATE)) {
            // It writes the raw bytes of the text, the same way Jeu stores its numbers.
            out.write(texte.getBytes());
        }
    }

    static String lire(String fichier) {
        // A file that is absent and one that is empty both come back as an empty string.
        return Accueil.lire(contexte(), fichier);
    }
}
