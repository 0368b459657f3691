/*
 * A holder that binds nothing, so its view stays as inflated whatever data it gets.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;

import com.elvetec.yier.view.recycler.BindableViewHolder;

public final class EmptyHolder extends BindableViewHolder
{
	public EmptyHolder(View v)
	{
		super(v, false);
	}

	@Override
	public void bindData(Object data) {}
}
