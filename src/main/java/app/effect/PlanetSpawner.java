/*
 * Spawns falling planet sprites on a timer, using the same interval and the same one-or-two rule
 * as the cloud spawner. Every planet goes on the scenery layer, and only that layer is updated and
 * pruned.
 */
package app.effect;

import app.game.Assets;
import app.game.GameScene;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlanetSpawner {
	private int spawnInterval;
	private int timer;
	TextureAtlas atlas=new TextureAtlas(Gdx.files.internal(Assets.effectDir+"sceneEffect"), Gdx.files.internal(Assets.effectDir));
	private TextureRegion planet1Region=atlas.findRegion("planet1");
	private TextureRegion planet2Region=atlas.findRegion("planet2");
	public PlanetSpawner(){
		if(Gdx.graphics.getWidth()<480){
			spawnInterval=400;
		}else{
			spawnInterval=250;
		}
	}
	private void spawnPlanet(){
		TextureRegion tempRegion;
		int i=GameUtils.randomInt(0, 100);
			// Rolls up to 50 pick planet2, and higher rolls pick planet1.
			if(i<=50){
				tempRegion=planet2Region;
			}else{
				tempRegion=planet1Region;
			}
		// x is random across a 480-wide band, widened by a third of the region width on each side;
		// y starts at 800 plus half the region height.
		FallingActor planet=FallingActor.obtain(tempRegion, GameUtils.randomInt(-tempRegion.getRegionWidth()/3, tempRegion.getRegionWidth()/3+480), tempRegion.getRegionHeight()/2+800, GameUtils.randomInt(1, 3));
			switch(planet.layer){
				case 0:Assets.sceneryLayer.addActor(planet);break;
				case 1:Assets.sceneryLayer.addActor(planet);break;
		}
	}
	public void dispose(){
		atlas.dispose();
	}
	public void update(GameScene gamestate){
		FallingActor planet;
		int i;
		if(timer>=spawnInterval){
			timer=0;
			if(GameUtils.randomInt(0, 100)>60){
				spawnPlanet();
			}else{
				spawnPlanet();
				spawnPlanet();
			}
		}
		else timer++;
		for(i=0;i<Assets.sceneryLayer.getActors().size();i++){
			planet=(FallingActor) Assets.sceneryLayer.getActors().get(i);
			planet.update(gamestate);
			if(!planet.active){
				Assets.sceneryLayer.removeActor(planet);
				// Stepping back keeps the loop from skipping the actor shifted into this slot.
				i--;
			}
		}
	}
}
