/*
 * Spawns falling cloud sprites on a timer and moves or retires those already on screen. update
 * must run every tick: it counts ticks up to an interval, then pulls one or two clouds from the
 * FallingActor pool. Each cloud goes on the scenery layer or the cloud layer according to its
 * speed.
 */
package app.effect;

import app.game.Assets;
import app.game.GameScene;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CloudSpawner {
	private int spawnInterval;
	private int timer;
	TextureAtlas atlas=new TextureAtlas(Gdx.files.internal(Assets.effectDir+"sceneEffect"), Gdx.files.internal(Assets.effectDir));
	private TextureRegion cloudRegion=atlas.findRegion("cloud");
	private TextureRegion cloud3Region=atlas.findRegion("cloud3");
	private TextureRegion cloud2Region=atlas.findRegion("cloud2");
	public CloudSpawner(){
		// Narrower screens get a longer interval between spawns.
		if(Gdx.graphics.getWidth()<480){
			spawnInterval=400;
		}else{
			spawnInterval=250;
		}
	}
	private void spawnCloud(){
		TextureRegion tempRegion;
		int i=GameUtils.randomInt(0, 100);
		// A roll of 0-30 picks cloud2, 31-60 cloud3, and anything higher cloud.
		if(i<=30){
			tempRegion=cloud2Region;
		}else if(i>30&&i<=60){
			tempRegion=cloud3Region;
		}else{
			tempRegion=cloudRegion;
		}
		FallingActor cloud=FallingActor.obtain(tempRegion, GameUtils.randomInt(-tempRegion.getRegionWidth()/3, tempRegion.getRegionWidth()/3+480), tempRegion.getRegionHeight()/2+800, GameUtils.randomInt(1, 3));
		switch(cloud.layer){
			case 0:Assets.sceneryLayer.addActor(cloud);break;
			case 1:Assets.cloudLayer.addActor(cloud);break;
		}
	}
	public void dispose(){
		atlas.dispose();
	}
	public void update(GameScene gamestate){
		int i;
		if(timer>=spawnInterval){
			timer=0;
			// Rolls above 60 spawn one cloud; all others spawn two.
			if(GameUtils.randomInt(0, 100)>60){
				spawnCloud();
			}else{
				spawnCloud();
				spawnCloud();
			}
		}
		else timer++;
		for(i=0;i<Assets.sceneryLayer.getActors().size();i++){
			FallingActor cloud=(FallingActor) Assets.sceneryLayer.getActors().get(i);
			cloud.update(gamestate);
			if(!cloud.active){
				Assets.sceneryLayer.removeActor(cloud);
				// Removing an actor shifts the later ones down, so the index steps back to avoid
				// skipping one.
				i--;
			}
		}
		for(i=0;i<Assets.cloudLayer.getActors().size();i++){
			FallingActor cloud=(FallingActor) Assets.cloudLayer.getActors().get(i);
			cloud.update(gamestate);
			if(!cloud.active){
				Assets.cloudLayer.removeActor(cloud);
				i--;
			}
		}
	}
}
