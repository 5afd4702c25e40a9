/*
 * Empty Model implementation: commit, update and clear make no native call.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;

public class GameModel implements Model{

	public GameModel() {
	}

	@Override
	public void commit() {
	}

	@Override
	public void update() {
	}

	@Override
	public void clear() {
		
	}
}
