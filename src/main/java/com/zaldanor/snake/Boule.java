/*
 * Keeps a per-instance head colour and a static radius, so calling setRayon on any instance
 * changes the radius for all drawing.
 */
package com.zaldanor.snake;

import android.graphics.Color;

/**
 * La tête du serpent : son rayon, partagé par tout le dessin, et sa couleur (noire, jaune pendant
 * le temps en or).
 */
public class Boule {

	static int RAYON;

	private int mCouleur = Color.BLACK;

	public void setRayon(int rayon) {
		RAYON = rayon;
	}

	public int getCouleur() {
		return mCouleur;
	}

	public void setmCouleur(int couleur) {
		mCouleur = couleur;
	}
}
